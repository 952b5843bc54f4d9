package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.utils.VolleyHelper;

/**
 * Runs on the UI thread after an edit-screen avatar upload. It builds the image address from a
 * fixed prefix and the returned id, stores it in logoUrl, and loads it with the "@!thumb" suffix
 * into photoView.
 */
final class EditTribeUploadRunnable implements Runnable {

    final EditTribeUploadCallback callback;
    final String id;

    EditTribeUploadRunnable(EditTribeUploadCallback callback, String id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final void run() {
        callback.activity.logoUrl = "http://pic.sample-app.example/" + id;
        VolleyHelper.loadImage(callback.activity.photoView, callback.activity.logoUrl
                + "@!thumb");
    }
}
