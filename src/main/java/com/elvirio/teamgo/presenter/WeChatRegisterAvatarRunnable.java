package com.elvirio.teamgo.presenter;

final class WeChatRegisterAvatarRunnable implements Runnable {
    final RegisterAvatarUploadCallback callback;

    WeChatRegisterAvatarRunnable(RegisterAvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Same as RegisterAvatarRunnable but targets weChatView, which is chosen when mode is
        // nonzero.
        callback.presenter.weChatView.onAvatarUploaded(callback.key, callback.presenter.user.avatar);
    }
}
