/*
 * Handles a failed delete request by closing the loading dialog that NewsDeleteConfirmListener
 * opened and showing a delete-failed toast; the detail screen stays open.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewsDeleteErrorListener implements Response.ErrorListener {
    NewsDeleteErrorListener(NewsDeleteConfirmListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
        // The dialog is dismissed first so it does not outlive the failed request.
        dialog.dismiss();
        Toast.makeText(parent.activity.context, "删除失败", Toast.LENGTH_SHORT).show();
    }
    
    final NewsDeleteConfirmListener parent;
    final Dialog dialog;
}
