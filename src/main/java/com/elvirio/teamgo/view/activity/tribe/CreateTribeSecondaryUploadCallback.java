package com.elvirio.teamgo.view.activity.tribe;

import com.upload.sdk.api.callback.base.UploadCallback;

/**
 * Upload callback for the cropped logo of CreateTribeActivity. It posts the returned id to the UI
 * thread.
 */
final class CreateTribeSecondaryUploadCallback extends UploadCallback {

    final CreateTribeActivity activity;

    CreateTribeSecondaryUploadCallback(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(String id) {
        activity.runOnUiThread(new CreateTribeSecondaryUploadRunnable(this, id));
    }
}
