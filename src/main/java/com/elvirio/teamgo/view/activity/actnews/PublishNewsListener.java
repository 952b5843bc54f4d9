/*
 * Handles the server reply to publishing a post: it always ends the progress dialog and re-enables
 * sending, then either reports the refusal or closes the screen.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

final class PublishNewsListener implements
        com.android.volley.Response.Listener {
    final CreateNewsActivity activity;

    PublishNewsListener(CreateNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // These two steps run before the status check, so a refused post can be sent again.
        activity.progressDialog.dismiss();
        activity.sendButton.setClickable(true);
        // A refused post shows the server's reason and keeps the draft open.
        JSONObject reply = (JSONObject) response;
        // optInt returns 0 when "status" is missing, so a reply without that field is treated as
        // success.
        if (reply.optInt("status") != 0) {
            Toast.makeText(activity.context, reply.optString("info"), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity.context, "发布成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // Result code 102 with an empty intent tells the caller that the post was published.
        activity.setResult(102, intent);
        activity.finish();
    }
}
