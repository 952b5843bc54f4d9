/*
 * Volley success listener that dismisses the progress dialog and reloads the group on the details
 * screen, ignoring the response body.
 */
package com.elvirio.teamgo.view.activity.message;

import com.android.volley.Response;

final class ChatgroupDetailsSuccessListener implements Response.Listener {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsSuccessListener(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        activity.progressDialog.dismiss();
        activity.reloadGroup();
    }
}
