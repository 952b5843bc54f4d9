/*
 * Package-private Volley error listener for tribe requests whose body is empty, so errors are
 * dropped without any user feedback.
 */
package com.elvirio.teamgo.presenter;

import com.android.volley.VolleyError;

final class TribeQuietErrorListener implements com.android.volley.Response.ErrorListener {
    final TribePresenter presenter;

    TribeQuietErrorListener(TribePresenter tribePresenter) {
        presenter = tribePresenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
    }
}
