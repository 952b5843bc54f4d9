/*
 * Handles a failed publish request from CreateNewsFragment: it closes the fragment's progress
 * dialog and shows a short toast saying publishing failed.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CreateNewsFragmentErrorListener implements Response.ErrorListener {
    CreateNewsFragmentErrorListener(CreateNewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.context, "发布失败", Toast.LENGTH_SHORT).show();
    }
    
    final CreateNewsFragment fragment;
}
