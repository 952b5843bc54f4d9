/*
 * Volley error listener for registration requests that does nothing, so a failed request leaves
 * the presenter and its views unchanged.
 */
package com.elvirio.teamgo.presenter;

import com.android.volley.VolleyError;

public final class RegisterSilentErrorListener implements com.android.volley.Response.ErrorListener {
    final RegisterPresenter presenter;

    public RegisterSilentErrorListener(RegisterPresenter register) {
        presenter = register;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
    }
}
