package com.elvirio.teamgo.view.activity.message;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ChatgroupDetailsToggleListener implements Response.Listener {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsToggleListener(ChatgroupDetailsActivity chatgroupdetailsactivity) {
        activity = chatgroupdetailsactivity;
    }

    @Override
    public final void onResponse(Object jsonObject) {
        JSONObject jsonobj = (JSONObject) jsonObject;
        try {
            // Status 0 shows the open icon. Any other status shows the server's info text.
            if (jsonobj.getInt("status") == 0) {
                activity.permissionOpenIcon.setVisibility(View.VISIBLE);
                activity.permissionCloseIcon.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(activity.context, jsonobj.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
