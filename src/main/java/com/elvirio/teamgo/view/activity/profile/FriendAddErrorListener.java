/*
 * Volley error listener for the add-friend request on another user's profile. A failure leaves
 * relationState and the buttons as they were.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendAddErrorListener implements Response.ErrorListener {
	final OtherUserProfileActivity activity;

	FriendAddErrorListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
	}
}
