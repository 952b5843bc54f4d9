/*
 * Network or HTTP failure of the WeChat login: the fixed failure text goes to onWeChatLoginFailed
 * rather than onLoginFailed.
 */
package com.elvirio.teamgo.presenter;

import com.android.volley.VolleyError;

public final class LoginErrorReporter implements com.android.volley.Response.ErrorListener {
    final LoginTask task;

    public LoginErrorReporter(LoginTask loginTask) {
        task = loginTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        task.view.onWeChatLoginFailed("登录失败");
    }
}
