/*
 * Handles the join request's reply. The dialog is closed first, whatever the outcome. Status 0
 * shows "join succeeded" and calls setupChatButton on the detail screen. Any other status shows
 * the server's info text and leaves the join button in place. A parse exception is swallowed.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

final class ActJoinSuccessListener implements Response.Listener {
    final Dialog dialog;
    final ActJoinClickListener listener;

    ActJoinSuccessListener(ActJoinClickListener actJoinClickListener, Dialog dialog) {
        this.listener = actJoinClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        this.dialog.dismiss();
        try {
            if (json.getInt("status") == 0) {
                Toast.makeText(this.listener.activity.context, "加入成功", Toast.LENGTH_SHORT).show();
                this.listener.activity.setupChatButton();
                return;
            }
            Toast.makeText(this.listener.activity.context, json.getString("info"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
