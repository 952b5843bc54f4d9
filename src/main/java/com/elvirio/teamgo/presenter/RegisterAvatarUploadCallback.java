package com.elvirio.teamgo.presenter;

import com.upload.sdk.api.callback.base.UploadCallback;

final class RegisterAvatarUploadCallback extends UploadCallback {
    final RegisterPresenter presenter;
    // 0 hands the uploaded URL to view, anything else to weChatView
    final int    mode;
    final String key;

    RegisterAvatarUploadCallback(RegisterPresenter presenter, int mode, String key) {
        super();
        this.presenter = presenter;
        this.mode = mode;
        this.key = key;
    }



    @Override
    public final void onSuccess(String name) {
        // The full URL is stored on the user model before posting, because both runnables read it
        // from there.
        presenter.user.avatar = "http://images.example/" + name;
        // Mode 0 updates view; any other mode updates weChatView.
        if (mode == 0)
            presenter.runOnUiThread(new RegisterAvatarSaveRunnable(this));
        else
            presenter.runOnUiThread(new RegisterAvatarDisplayRunnable(this));
    }

    @Override
    public final void onFailure() {

    }

}
