package com.elvirio.teamgo.view.activity.profile;

import com.a.a.a.b.a.c_2;

/**
 * Callback for a profile photo upload: one form adds the photo, the other shows a failure toast.
 */
final class PhotoUploadCallback extends c_2 {
	final CreateProfileActivity activity;

	PhotoUploadCallback(CreateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String url) {
		// The list and grid are changed on the UI thread, as Android requires for views.
		activity.runOnUiThread(new PhotoListUpdater(this, url));
	}

	@Override
	public void a() {
		activity.runOnUiThread(new UploadFailedToast(this));
	}

}
