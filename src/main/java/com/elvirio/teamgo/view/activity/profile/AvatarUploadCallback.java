/*
 * Upload callback for a CreateProfileActivity avatar. A successful upload hands the returned path
 * to AvatarUrlUpdater through runOnUiThread, and a failed upload changes nothing.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.upload.sdk.api.callback.base.UploadCallback;

final class AvatarUploadCallback extends UploadCallback {
	final CreateProfileActivity activity;

	AvatarUploadCallback(CreateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url) {
		activity.runOnUiThread(new AvatarUrlUpdater(this, url));
	}

	@Override
	public void onFailure() {
	}

}
