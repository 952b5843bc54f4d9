package com.elvirio.teamgo.presenter;

import com.android.volley.VolleyError;

public final class WeixinLoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginTask task;

    public WeixinLoginErrorListener(LoginTask loginTask) {
        task = loginTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        task.view.onWeChatLoginFailed("登录失败");
    }
}
