package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.utils.VolleyHelper;

final class ImageUrlRunnable implements Runnable {
    final ImageUploadCallback callback;
    final String url;

    ImageUrlRunnable(ImageUploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void run() {
        // imagePath keeps the full-size address; the thumbnail suffix is added only for the preview
        // load below.
        this.callback.fragment.imagePath = "http://pic.photos.example/" + this.url;
        VolleyHelper.loadImage(this.callback.fragment.photoView, this.callback.fragment.imagePath + "@!thumb");
    }
}
