/*
 * Volley listener for the password-login reply; a good reply is handed to LoginTask.
 */
package com.elvirio.teamgo.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status 0 keeps the session and signs in to chat; any other status shows the server's info.
 */
public final class LoginSuccessListener implements com.android.volley.Response.Listener {
    final LoginTask task;

    public LoginSuccessListener(LoginTask loginTask) {
        task = loginTask;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            if (response.getInt("status") == 0) {
                JSONObject data = response.getJSONObject("data");
                // The token is also passed as the chat password. A missing token or profile key
                // throws before anything is stored, and control ends in the catch below.
                task.saveSession(data, data.getString("token"));
            } else {
                task.view.onLoginFailed(response.getString("info"));
            }
        } catch (JSONException jsonexception) {
            // Covers a missing status, info, data, token or profile key alike.
            task.view.onLoginFailed("登录失败");
        }
    }
}
