package com.elvirio.teamgo.presenter;

import com.android.volley.ac;

/**
 * Ignores every request error; nothing is shown or logged.
 */
public final class RegisterSilentErrorListener implements com.android.volley.w {
    final RegisterPresenter presenter;

    public RegisterSilentErrorListener(RegisterPresenter register) {
        presenter = register;
    }

    @Override
    public final void a(ac volleyerror) {
    }
}
