package com.elvirio.teamgo.view.activity.tribe;

import com.upload.sdk.api.callback.base.UploadCallback;

/**
 * Receives the result of the avatar upload for EditTribeActivity. A success passes the returned id
 * to the UI thread through EditTribeUploadRunnable, and a failure does nothing.
 */
final class EditTribeUploadCallback extends UploadCallback {

    final EditTribeActivity activity;

    EditTribeUploadCallback(EditTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(String id) {
        activity.runOnUiThread(new EditTribeUploadRunnable(this, id));
    }
}
