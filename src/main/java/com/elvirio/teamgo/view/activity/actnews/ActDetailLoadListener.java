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
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            // A non-zero status leaves the screen as it was; exceptions are swallowed.
            if (jSONObject.getInt("status") == 0) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                JSONObject jSONObject3 = jSONObject2.getJSONObject("activity");
                JSONObject jSONObject4 = jSONObject2.getJSONObject("creator");
                JSONArray jSONArray = jSONObject2.getJSONArray("participants");
                this.activity.activity = ModelParser.parseActivity(jSONObject3, jSONObject4);
                int i = jSONObject2.getInt("is_in");
                int i2 = 0;
                // Every participant slot is hidden first so avatars from an earlier load don't
                // linger when there are now fewer participants.
                while (i2 < this.activity.avatarViews.length) {
                    this.activity.avatarViews[i2].setVisibility(View.GONE);
                    i2++;
                }
                // The creator always takes avatar1, separate from the participant slots.
                this.activity.avatar1.setVisibility(View.VISIBLE);
                VolleyHelper.loadImage(this.activity.avatar1, jSONObject4.getJSONObject("profile").getString("avatar") + "@!thumb");
                i2 = 0;
                // Participant i goes into slot i; slots beyond the participant count stay hidden,
                // and participants beyond the slots are not shown.
                while (i2 < jSONArray.length() && i2 < this.activity.avatarViews.length) {
                    VolleyHelper.loadImage(this.activity.avatarViews[i2], jSONArray.getJSONObject(i2).getJSONObject("profile").getString("avatar") + "@!thumb");
                    this.activity.avatarViews[i2].setVisibility(View.VISIBLE);
                    i2++;
                }
                // An is_in value of 0 offers joining; any other value goes straight to
                // setupChatButton.
                if (i == 0) {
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
