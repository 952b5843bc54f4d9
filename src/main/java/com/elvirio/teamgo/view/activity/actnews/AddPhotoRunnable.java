/*
 * Appends a newly uploaded photo to the activity's photo list, keeps the list sorted, and rebuilds
 * the image grid from it on the UI thread. A trailing null entry is added only while there are
 * fewer than nine photos.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.view.adapter.IconAdapter;

import java.util.Collections;

final class AddPhotoRunnable implements Runnable {
    final UploadCallbackImpl callback;
    final String url;

    AddPhotoRunnable(UploadCallbackImpl callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void run() {
        // The upload SDK's path is appended to a fixed host, so the stored entries are full URLs,
        // and the sort below orders them as plain strings.
        String photoUrl = "http://pic.groupapp.example/" + url;
        callback.activity.photoPaths.add(photoUrl);
        Collections.sort(callback.activity.photoPaths);
        callback.activity.images.clear();
        callback.activity.images.addAll(callback.activity.photoPaths);
        // For example, after the eighth photo the grid gets nine entries (eight URLs plus null);
        // after the ninth it gets exactly nine URLs.
        if (callback.activity.photoPaths.size() < 9)
            callback.activity.images.add(null);
        // A new adapter is built and attached on every upload rather than notifying the existing
        // one.
        callback.activity.imageAdapter = new IconAdapter(callback.activity.images, callback.activity
                .context);
        callback.activity.imageGrid.setAdapter(callback.activity.imageAdapter);
    }
}
