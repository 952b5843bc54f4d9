/*
 * Public Volley error listener for tribe requests that discards every error, leaving the presenter
 * and local tribe data untouched.
 */
package com.elvirio.teamgo.presenter;

import com.android.volley.VolleyError;

public final class TribeSilentErrorListener implements com.android.volley.Response.ErrorListener {
    final TribePresenter presenter;

    public TribeSilentErrorListener(TribePresenter tribePresenter) {
        presenter = tribePresenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
    }
}
