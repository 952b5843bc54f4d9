/*
 * Handles clicks on PhotoAdapter's empty slot by passing the view to choose_pic on the adapter's
 * context, which must be a CreateProfileActivity for the cast to succeed.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;

import com.elvirio.teamgo.view.activity.profile.CreateProfileActivity;

final class ChoosePicListener implements View.OnClickListener {
	int position;
	final PhotoAdapter adapter;

	ChoosePicListener(PhotoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		((CreateProfileActivity) adapter.context).choose_pic(view);
	
	
	}
}
