/*
 * Upload callback for a CreateProfileActivity photo. Success posts PhotoListUpdater and failure
 * posts UploadFailedToast, both through runOnUiThread so their view changes run on the UI thread.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.upload.sdk.api.callback.base.UploadCallback;

final class PhotoUploadCallback extends UploadCallback {
	final CreateProfileActivity activity;

	PhotoUploadCallback(CreateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url) {
		activity.runOnUiThread(new PhotoListUpdater(this, url));
	}

	@Override
	public void onFailure() {
		activity.runOnUiThread(new UploadFailedToast(this));
	}

}
