/*
 * Runs on the UI thread after an avatar upload. It prefixes the uploaded path to build a full
 * image URL, loads that URL's thumbnail into the avatar view, and stores the full URL, without the
 * suffix, as the user's avatar.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.elvirio.teamgo.utils.VolleyHelper;

final class AvatarUrlUpdater implements Runnable {
	final AvatarUploadCallback callback;
	final String url;

	AvatarUrlUpdater(AvatarUploadCallback callback, String url) {
		this.callback = callback;
		this.url = url;
	}

	public void run() {
		String imagePath = "http://pic.images.example/" + url;
		// "@!thumb" requests the thumbnail version of the image
		VolleyHelper.loadImage(callback.activity.avatarView, imagePath + "@!thumb");
		callback.activity.user.avatar = imagePath;
	}
}
