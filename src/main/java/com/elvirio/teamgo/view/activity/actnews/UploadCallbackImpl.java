/*
 * Bridges the upload SDK's callbacks to the news-creation screen, moving each outcome onto the UI
 * thread.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.upload.sdk.api.callback.base.UploadCallback;

final class UploadCallbackImpl extends UploadCallback {
    final CreateNewsActivity activity;

    UploadCallbackImpl(CreateNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String filePath) {
        // Both outcomes are posted with runOnUiThread because the runnables change views and show
        // toasts.
        activity.runOnUiThread(new AddPhotoRunnable(this, filePath));
    }

    @Override
    public final void onFailure() {
        activity.runOnUiThread(new UploadFailureRunnable(this));
    }
}
