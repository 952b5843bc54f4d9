/*
 * Upload callback for the create-activity photo. On success it passes the returned url to
 * ImageUrlRunnable on the UI thread, which needs the fragment's context to be an Activity. A
 * failure changes nothing.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Activity;

final class ImageUploadCallback extends com.upload.sdk.api.callback.base.UploadCallback {
    final CreateActFragment fragment;

    ImageUploadCallback(CreateActFragment createActFragment) {
        this.fragment = createActFragment;
    }

    @Override
    public final void onSuccess(String url) {
        ((Activity) this.fragment.context).runOnUiThread(new ImageUrlRunnable(this, url));
    }

    @Override
    public final void onFailure() {
    }
}
