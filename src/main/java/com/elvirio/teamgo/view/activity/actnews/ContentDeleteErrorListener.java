/*
 * Shows a short delete-failed toast on the NewsDetailActivity context when a delete request fails
 * at the network or HTTP level; no other state changes.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ContentDeleteErrorListener implements Response.ErrorListener {
    ContentDeleteErrorListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
        Toast.makeText(activity.context, "删除失败", Toast.LENGTH_SHORT).show();
    }
    
    final NewsDetailActivity activity;
}
