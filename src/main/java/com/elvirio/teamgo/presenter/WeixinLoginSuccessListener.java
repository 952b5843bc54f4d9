package com.elvirio.teamgo.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status 0 keeps the session of a known WeChat user and signs in to chat with the openid; any
 * other status means the openid has no account yet, so the screen goes on to registration.
 */
public final class WeixinLoginSuccessListener implements com.android.volley.Response.Listener {
    final LoginTask task;
    final String openId;

    public WeixinLoginSuccessListener(LoginTask loginTask, String openId) {
        task = loginTask;
        this.openId = openId;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            if (response.getInt("status") == 0)
                task.saveSession(response.getJSONObject("data"), openId);
            else
                task.view.onWeChatNotRegistered();
        } catch (JSONException jsonexception) {
            task.view.onWeChatLoginFailed("登录失败");
        }
    }
}
