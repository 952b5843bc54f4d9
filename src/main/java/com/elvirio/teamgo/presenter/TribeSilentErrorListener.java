package com.elvirio.teamgo.presenter;

import com.android.volley.ac;

public final class TribeSilentErrorListener implements com.android.volley.w {
    final TribePresenter presenter;

    public TribeSilentErrorListener(TribePresenter tribePresenter) {
        presenter = tribePresenter;
    }

    /**
     * Ignores every request error; nothing is shown or logged.
     */
    @Override
    public final void a(ac volleyerror) {
    }
}
