/*
 * Volley error listener for a group invite request that closes the progress dialog and shows a
 * short invite-failed toast.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ChatgroupDetailsInviteErrorListener implements Response.ErrorListener {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsInviteErrorListener(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first so it does not stay over the screen after the failure.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.context, "邀请失败", Toast.LENGTH_SHORT).show();
    }
}
