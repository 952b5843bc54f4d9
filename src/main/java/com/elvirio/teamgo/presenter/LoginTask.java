package com.elvirio.teamgo.presenter;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.account.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the session of a login reply (token, profile, chat sign-in) and tells the login screen
 * the outcome of the chat sign-in on its UI thread.
 */
public final class LoginTask implements EMCallBack, Runnable {
    final LoginActivity view;
    public final Context context;
    private String error;

    public LoginTask(LoginActivity view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * data holds "token" and "profile". The user id is the chat username.
     */
    final void saveSession(JSONObject data, String chatPassword) throws JSONException {
        String token = data.getString("token");
        UserModel user = ModelParser.parseUser(data.getJSONObject("profile"));
        TokenStore.saveToken(context, token);
        UserStore.saveUser(context, user);
        EMChatManager.getInstance().login(user.getUsername(), chatPassword, this);
    }

    @Override
    public final void onSuccess() {
        error = null;
        view.runOnUiThread(this);
    }

    @Override
    public final void onError(int code, String message) {
        error = message;
        view.runOnUiThread(this);
    }

    @Override
    public final void onProgress(int progress, String status) {
    }

    @Override
    public final void run() {
        if (error == null)
            view.onLoginSuccess();
        else
            view.onLoginFailed(error);
    }
}
