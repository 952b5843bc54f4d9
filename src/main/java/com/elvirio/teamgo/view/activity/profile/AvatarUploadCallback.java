package com.elvirio.teamgo.view.activity.profile;

import com.a.a.a.b.a.c_2;

/**
 * Callback for the avatar upload. Only the single-argument form acts; the no-argument form does
 * nothing.
 */
final class AvatarUploadCallback extends c_2 {
	final CreateProfileActivity activity;

	AvatarUploadCallback(CreateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String url) {
		// Android views may only be changed on the UI thread, so the view and model update is
		// posted there.
		activity.runOnUiThread(new AvatarUrlUpdater(this, url));
	}

	@Override
	public void a() {
	}

}
