package com.elvirio.teamgo.presenter;

final class RegisterAvatarRunnable implements Runnable {
    final RegisterAvatarUploadCallback callback;

    RegisterAvatarRunnable(RegisterAvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Reads extra when run, not when posted, so it sees whatever URL is stored at that moment.
        callback.presenter.view.onAvatarUploaded(callback.key, callback.presenter.user.avatar);
    }
}
