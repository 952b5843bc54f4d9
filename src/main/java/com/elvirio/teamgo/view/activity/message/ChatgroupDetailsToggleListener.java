/*
 * Counterpart of the status listener. A JSON reply with status 0 shows the permission-open icon
 * and hides the closed one, and any other status toasts the info text.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ChatgroupDetailsToggleListener implements Response.Listener {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsToggleListener(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            if (json.getInt("status") == 0) {
                activity.permissionOpenIcon.setVisibility(View.VISIBLE);
                activity.permissionCloseIcon.setVisibility(View.INVISIBLE);
            } else {
                // A nonzero status leaves both icons as they were.
                Toast.makeText(activity.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Missing or malformed keys land here, and the icons stay unchanged.
            e.printStackTrace();
        }
    }
}
