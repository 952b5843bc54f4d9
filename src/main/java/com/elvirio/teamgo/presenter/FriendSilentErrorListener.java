/*
 * Ignores every Volley error of FriendPresenter's profile requests, so a failed fetch stores no
 * friend and reports nothing.
 */
package com.elvirio.teamgo.presenter;

import com.android.volley.VolleyError;

public final class FriendSilentErrorListener implements com.android.volley.Response.ErrorListener {
    final FriendPresenter presenter;

    public FriendSilentErrorListener(FriendPresenter friendPresenter) {
        presenter = friendPresenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
    }
}
