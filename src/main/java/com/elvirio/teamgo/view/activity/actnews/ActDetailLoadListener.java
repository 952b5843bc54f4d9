/*
 * Fills the activity-detail screen from the server's detail response. On status 0 it parses and
 * stores the activity with its creator, shows the creator's and participants' avatars as
 * thumbnails, sets the bottom button by is_in and then shows the activity. Other statuses do
 * nothing. An exception stops the work where it occurred and is swallowed.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

import com.android.volley.Response;
import com.yvbqixpgh.nucblq.R;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.VolleyHelper;

final class ActDetailLoadListener implements Response.Listener {
    final ActDetailActivity activity;

    ActDetailLoadListener(ActDetailActivity actDetailActivity) {
        this.activity = actDetailActivity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            if (json.getInt("status") == 0) {
                JSONObject data = json.getJSONObject("data");
                JSONObject act = data.getJSONObject("activity");
                JSONObject creator = data.getJSONObject("creator");
                JSONArray participants = data.getJSONArray("participants");
                // Stored here because ActChatClickListener reads chatGroupId from this model when
                // the chat button is tapped.
                this.activity.activity = ModelParser.parseActivity(act, creator);
                int isIn = data.getInt("is_in");
                int i = 0;
                // Every slot is hidden first so only the slots refilled below end up visible; with
                // 5 slots and 3 participants, slots 0 to 2 show and 3 to 4 stay hidden.
                while (i < this.activity.avatarViews.length) {
                    this.activity.avatarViews[i].setVisibility(View.GONE);
                    i++;
                }
                this.activity.avatar1.setVisibility(View.VISIBLE);
                VolleyHelper.loadImage(this.activity.avatar1, creator.getJSONObject("profile").getString("avatar") + "@!thumb");
                i = 0;
                // Participant i goes into slot i; slots beyond the participant count stay hidden,
                // and participants beyond the slots are not shown.
                while (i < participants.length() && i < this.activity.avatarViews.length) {
                    VolleyHelper.loadImage(this.activity.avatarViews[i], participants.getJSONObject(i).getJSONObject("profile").getString("avatar") + "@!thumb");
                    this.activity.avatarViews[i].setVisibility(View.VISIBLE);
                    i++;
                }
                // is_in 0 shows a join button wired to ActJoinClickListener; after a successful
                // join, ActJoinSuccessListener calls setupChatButton on this screen.
                if (isIn == 0) {
                    this.activity.chatButton.setText("加入活动");
                    this.activity.chatButton.setBackgroundResource(R.drawable.button_bg);
                    this.activity.chatButton.setVisibility(View.VISIBLE);
                    this.activity.chatButton.setOnClickListener(new ActJoinClickListener(this.activity));
                } else {
                    this.activity.setupChatButton();
                }
                this.activity.showActivity(this.activity.activity);
            }
        } catch (Exception e) {
        }
    }
}
