package com.elvirio.teamgo.presenter;

final class RegisterAvatarDisplayRunnable implements Runnable {
    final RegisterAvatarUploadCallback callback;

    RegisterAvatarDisplayRunnable(RegisterAvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Same as RegisterAvatarSaveRunnable but targets weChatView, which is chosen when mode is
        // nonzero.
        callback.presenter.weChatView.onAvatarUploaded(callback.key, callback.presenter.user.avatar);
    }
}
