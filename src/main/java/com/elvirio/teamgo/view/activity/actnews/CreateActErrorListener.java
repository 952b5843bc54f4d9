/*
 * Handles a network failure of the create-activity request: closes the dialog shared with
 * CreateActSuccessListener and shows "publish failed", leaving the form as it was so it can be
 * sent again.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CreateActErrorListener implements Response.ErrorListener {
    final Dialog dialog;
    final CreateActFragment fragment;

    CreateActErrorListener(CreateActFragment createActFragment, Dialog dialog) {
        this.fragment = createActFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.dialog.dismiss();
        Toast.makeText(this.fragment.context, "发布失败", Toast.LENGTH_SHORT).show();
    }
}
