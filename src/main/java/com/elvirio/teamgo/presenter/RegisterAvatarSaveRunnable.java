/*
 * Runs on the UI thread after a mode 0 avatar upload and passes the upload key and the presenter
 * user's avatar URL to view.
 */
package com.elvirio.teamgo.presenter;

final class RegisterAvatarSaveRunnable implements Runnable {
    final RegisterAvatarUploadCallback callback;

    RegisterAvatarSaveRunnable(RegisterAvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.presenter.view.onAvatarUploaded(callback.key, callback.presenter.user.avatar);
    }
}
