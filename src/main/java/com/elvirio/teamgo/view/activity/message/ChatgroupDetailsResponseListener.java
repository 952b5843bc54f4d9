/*
 * Handles the JSON response that describes a chat group's linked activity. On status 0 it parses
 * the data's activity and creator objects into the activity's activityInfo. It then fills the
 * logo, time, place and title views, makes the activity row clickable and sets the permission
 * icons. A non-zero status changes nothing, and a JSONException silently stops the updates at the
 * step that failed.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.VolleyHelper;

final class ChatgroupDetailsResponseListener implements com.android.volley.Response.Listener {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsResponseListener(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        // The response is cast to JSONObject, so any other response type passed here fails with a
        // ClassCastException before the try block.
        JSONObject response = (JSONObject) object;
        try {
            if (response.getInt("status") == 0) {
                JSONObject activityJson = response.getJSONObject("data").getJSONObject("activity");
                JSONObject creator = response.getJSONObject("data").getJSONObject("creator");
                this.activity.activityInfo = ModelParser.parseActivity(activityJson, creator);
                VolleyHelper.loadImage(this.activity.activityLogo, this.activity.activityInfo.image + "@!thumb");
                // An empty date or place shows the placeholder 空, so an empty value does not leave
                // its row blank; the same rule holds for place below.
                if (this.activity.activityInfo.date.isEmpty()) {
                    this.activity.timeText.setText("空");
                } else {
                    this.activity.timeText.setText(this.activity.activityInfo.date);
                }
                if (this.activity.activityInfo.place.isEmpty()) {
                    this.activity.locationText.setText("空");
                } else {
                    this.activity.locationText.setText(this.activity.activityInfo.place);
                }
                this.activity.activityTitle.setText(this.activity.activityInfo.title);
                this.activity.activityLayout.setOnClickListener(new ActDetailClickListener(this));
                // The icons change only while the switch row is visible; status 0 shows the closed
                // icon.
                if (this.activity.switchPermissionLayout.getVisibility() == View.VISIBLE) {
                    if (this.activity.activityInfo.status == 0) {
                        this.activity.permissionCloseIcon.setVisibility(View.VISIBLE);
                        this.activity.permissionOpenIcon.setVisibility(View.INVISIBLE);
                    } else {
                        this.activity.permissionCloseIcon.setVisibility(View.INVISIBLE);
                        this.activity.permissionOpenIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException exception) {
        }
    }
}
