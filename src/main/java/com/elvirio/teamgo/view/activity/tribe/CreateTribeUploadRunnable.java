/*
 * Runs on the UI thread after an avatar upload. It builds the image address from a fixed prefix
 * and the returned id, stores it in the activity's logoUrl, and loads it with the "@!thumb" suffix
 * into photoView.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.utils.VolleyHelper;

final class CreateTribeUploadRunnable implements Runnable {

    final CreateTribeUploadCallback callback;
    final String id;

    CreateTribeUploadRunnable(CreateTribeUploadCallback callback, String id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final void run() {
        callback.activity.logoUrl = "http://pic.sample-app.example/" + id;
        VolleyHelper.loadImage(callback.activity.photoView, callback.activity.logoUrl + "@!thumb");
    }
};
