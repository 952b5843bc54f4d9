/*
 * On a successful friend-request response, sets relationState to 3, the value the profile load
 * listener maps to showRequestSent.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.android.volley.Response;

class FriendRequestSentListener implements Response.Listener {
	final OtherUserProfileActivity activity;

	FriendRequestSentListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Object response) {
		activity.relationState = 3;
	}
}
