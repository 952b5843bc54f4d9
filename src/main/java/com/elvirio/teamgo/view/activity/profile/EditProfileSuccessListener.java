/*
 * Volley success handler for the profile-edit request. It closes the progress dialog, shows a
 * toast, pushes the new nickname to the chat SDK, and stores the nickname and avatar in the
 * application singleton. It then returns RESULT_OK to the caller and finishes the activity.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.TeamgoApplication;

class EditProfileSuccessListener implements Response.Listener {
	final CreateProfileActivity activity;

	EditProfileSuccessListener(CreateProfileActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Object response) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity.context, "编辑资料成功", Toast.LENGTH_SHORT).show();
		EMChatManager.getInstance()
				.updateCurrentUserNick(activity.nickname);
		TeamgoApplication.getInstance().setNickname(activity.nickname);
		// When an avatar was uploaded, user.avatar holds the full URL that AvatarUrlUpdater set,
		// not the thumbnail variant.
		TeamgoApplication.getInstance().setAvatar(activity.user.avatar);
		Intent intent = new Intent();
		// RESULT_OK tells the caller the edit succeeded.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
