package com.elvirio.teamgo.view.activity.profile;

import com.elvirio.teamgo.view.adapter.PhotoAdapter;

import java.util.Collections;

/**
 * Adds an uploaded photo and rebuilds the grid from the sorted selection.
 */
final class PhotoListUpdater implements Runnable {
	final PhotoUploadCallback parent;
	final String url;

	PhotoListUpdater(PhotoUploadCallback callback, String s) {
		super();
		parent = callback;
		url = s;
	}

	public final void run() {
		String imagePath = "http://pic.images.example/" + url;
		parent.activity.selectedPhotos.add(imagePath);
		// Photos are kept in string order of their full URL, not in upload order. Duplicates stay.
		Collections.sort(parent.activity.selectedPhotos);
		// The display list is rebuilt from scratch, so any earlier free-slot null is dropped
		// first.
		parent.activity.displayPhotos.clear();
		parent.activity.displayPhotos.addAll(parent.activity.selectedPhotos);
		// a null entry marks a free slot while fewer than 8 photos exist
		if (parent.activity.selectedPhotos.size() < 8)
			parent.activity.displayPhotos.add(null);
		// A new adapter is set instead of notifying the old one, so the grid always reflects
		// displayPhotos. For example, 7 photos give 8 cells, the last one free; 8 photos give 8
		// cells with no free one.
		parent.activity.imageAdapter = new PhotoAdapter(
				parent.activity.displayPhotos, parent.activity.context);
		parent.activity.imageGrid.setAdapter(parent.activity.imageAdapter);
	}
}
