/*
 * Grid item click handler on another user's profile. It opens PhotowallActivity with the whole
 * photoList and uses the tapped grid position as the starting page.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.view.activity.PhotowallActivity;

import java.util.ArrayList;

public class OtherUserPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final OtherUserProfileActivity activity;
	ArrayList photoList;
	
	public OtherUserPhotoItemClickListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The position indexes photoList correctly because the load listener builds photoList and
		// the grid adapter's list from the same JSON array, in the same order.
		bundle.putInt("page", position);
		bundle.putStringArrayList("photo_list", photoList);
		Intent intent = new Intent();
		intent.setClass(activity.context, PhotowallActivity.class);
		intent.putExtras(bundle);
		activity.context.startActivity(intent);
	}
}
