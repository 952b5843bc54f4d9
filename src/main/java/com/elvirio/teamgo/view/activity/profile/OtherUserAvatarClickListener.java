/*
 * Opens PhotowallActivity from another user's profile on page 0 of photoList. The load listener
 * fills photoList with the single avatar URL before installing this listener.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.view.activity.PhotowallActivity;

import java.util.ArrayList;

public class OtherUserAvatarClickListener implements View.OnClickListener {
	final OtherUserProfileActivity activity;
	/**
	 * Assigned by the creator after construction. If it is left null, the bundle carries a null
	 * photo_list.
	 */
	ArrayList photoList;
	
	public OtherUserAvatarClickListener(OtherUserProfileActivity activity) {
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
