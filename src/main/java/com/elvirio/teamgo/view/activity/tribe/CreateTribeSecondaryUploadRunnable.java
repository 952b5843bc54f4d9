package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.utils.VolleyHelper;

final class CreateTribeSecondaryUploadRunnable implements Runnable {

    final CreateTribeSecondaryUploadCallback callback;
    final String id;

    CreateTribeSecondaryUploadRunnable(CreateTribeSecondaryUploadCallback callback, String id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final void run() {
        // This writes the same logoUrl and photoView as the picked-photo upload, so whichever
        // runnable runs last wins.
        callback.activity.logoUrl = "http://pic.sample-app.example/" + id;
        VolleyHelper.loadImage(callback.activity.photoView, callback.activity.logoUrl
                + "@!thumb");
    }
}
