/*
 * Runs on the UI thread after a profile photo upload. It adds the full URL to selectedPhotos,
 * sorts the list, rebuilds displayPhotos from it and installs a fresh PhotoAdapter on the grid.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.elvirio.teamgo.view.adapter.PhotoAdapter;

import java.util.Collections;

final class PhotoListUpdater implements Runnable {
	final PhotoUploadCallback callback;
	final String url;

	PhotoListUpdater(PhotoUploadCallback callback, String url) {
		this.callback = callback;
		this.url = url;
	}

	public final void run() {
		String imagePath = "http://pic.images.example/" + url;
		callback.activity.selectedPhotos.add(imagePath);
		// Sorting compares URL strings, so selectedPhotos ends up in lexical order rather than
		// upload order.
		Collections.sort(callback.activity.selectedPhotos);
		callback.activity.displayPhotos.clear();
		callback.activity.displayPhotos.addAll(callback.activity.selectedPhotos);
		// a null entry marks a free slot while fewer than 8 photos exist
		if (callback.activity.selectedPhotos.size() < 8)
			callback.activity.displayPhotos.add(null);
		callback.activity.imageAdapter = new PhotoAdapter(
				callback.activity.displayPhotos, callback.activity.context);
		callback.activity.imageGrid.setAdapter(callback.activity.imageAdapter);
	}
}
