package com.elvirio.teamgo.presenter;

import com.android.volley.ac;

final class TribeQuietErrorListener implements com.android.volley.w {
    final TribePresenter presenter;

    TribeQuietErrorListener(TribePresenter tribePresenter) {
        presenter = tribePresenter;
    }

    /**
     * Ignores every request error; nothing is shown or logged.
     */
    @Override
    public final void a(ac volleyerror) {
    }
}
