/*
 * Grid item handler for UserProfileActivity. It starts PhotowallActivity with photoList and uses
 * the tapped position as the first page to show.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.view.activity.PhotowallActivity;

import java.util.ArrayList;

public class UserPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final UserProfileActivity activity;
	ArrayList photoList;
	
	public UserPhotoItemClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The position lines up with photoList because the grid adapter's list and photoList are
		// built from one JSON array in the same loop.
		bundle.putInt("page", position);
		bundle.putStringArrayList("photo_list", photoList);
		Intent intent = new Intent();
		intent.setClass(activity.context, PhotowallActivity.class);
		intent.putExtras(bundle);
		activity.context.startActivity(intent);
	}
}
