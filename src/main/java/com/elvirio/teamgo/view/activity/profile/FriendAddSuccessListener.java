/*
 * Volley success handler for the add-friend request. It switches the profile to the send-message
 * button, sets relationState to 1 (the value the load listener maps to that same button), shows a
 * toast and passes the user id to friendPresenter.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.widget.Toast;

import com.android.volley.Response;

class FriendAddSuccessListener implements Response.Listener {
	final OtherUserProfileActivity activity;

	FriendAddSuccessListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Object response) {
		OtherUserProfileActivity.showSendMessageButton(activity);
		activity.relationState = 1;
		Toast.makeText(activity.context, "成为好友啦", Toast.LENGTH_SHORT).show();
		// userId is handed on as a string.
		activity.friendPresenter
				.addFriend(String.valueOf(activity.userId));
	}
}
