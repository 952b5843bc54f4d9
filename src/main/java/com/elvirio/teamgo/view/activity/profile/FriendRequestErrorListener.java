/*
 * Error listener for sending a friend request from another user's profile. On failure,
 * relationState stays unchanged and nothing is shown.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendRequestErrorListener implements Response.ErrorListener {
	final OtherUserProfileActivity activity;

	FriendRequestErrorListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
	}
}
