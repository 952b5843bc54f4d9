/*
 * Network or HTTP failure of the password login: the fixed failure text goes to the login screen's
 * onLoginFailed.
 */
package com.elvirio.teamgo.presenter;

import com.android.volley.VolleyError;

public final class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginTask task;

    public LoginErrorListener(LoginTask loginTask) {
        task = loginTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        task.view.onLoginFailed("登录失败");
    }
}
