package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.view.activity.PicContextMenu;
import com.elvirio.teamgo.view.activity.profile.CreateProfileActivity;

/**
 * A tap on a photo offers to delete it: the profile editor removes selectedIndex on result 16.
 */
final class PhotoClickListener implements View.OnClickListener {
	int position;
	final PhotoAdapter adapter;

	PhotoClickListener(PhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		CreateProfileActivity activity = (CreateProfileActivity) adapter.context;
		activity.selectedIndex = position;
		activity.startActivityForResult(new Intent(activity, PicContextMenu.class), 15);
	}
}
