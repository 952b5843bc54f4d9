/*
 * Opens PhotowallActivity from a UserProfileActivity at page 0 and passes photoList along.
 * UserProfileLoadListener sets photoList to a one-item list holding the avatar URL.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.view.activity.PhotowallActivity;

import java.util.ArrayList;

public class UserAvatarClickListener implements View.OnClickListener {
	final UserProfileActivity activity;
	/**
	 * Assigned after construction; a null value is passed on as a null photo_list extra.
	 */
	ArrayList photoList;
	
	public UserAvatarClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("page", 0);
		bundle.putStringArrayList("photo_list", photoList);
		Intent intent = new Intent();
		intent.setClass(activity.context, PhotowallActivity.class);
		intent.putExtras(bundle);
		activity.context.startActivity(intent);
	}
}
