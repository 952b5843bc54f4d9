/*
 * Handles the reply to sending a comment. The send button is made clickable again before parsing,
 * so it works whatever the outcome. Status 0 reloads the comments, and any other status shows the
 * server's info text.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class NewsDetailSuccessListener implements Response.Listener {
    final NewsDetailActivity activity;

    NewsDetailSuccessListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        this.activity.sendButton.setClickable(true);
        try {
            if (json.getInt("status") == 0) {
                this.activity.loadComments();
            } else {
                Toast.makeText(this.activity.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
