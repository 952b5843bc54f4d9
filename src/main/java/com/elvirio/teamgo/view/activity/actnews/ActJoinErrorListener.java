/*
 * Handles a network failure of the join request by closing the dialog and showing "join failed";
 * the join button keeps its listener, so the user can tap it again.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ActJoinErrorListener implements Response.ErrorListener {
    final Dialog dialog;
    final ActJoinClickListener listener;

    ActJoinErrorListener(ActJoinClickListener actJoinClickListener, Dialog dialog) {
        this.listener = actJoinClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.dialog.dismiss();
        Toast.makeText(this.listener.activity.context, "加入失败", Toast.LENGTH_SHORT).show();
    }
}
