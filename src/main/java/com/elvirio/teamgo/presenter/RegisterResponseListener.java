package com.elvirio.teamgo.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status 0 finishes sign-up (the screen hands phone and password back to login); any other status
 * shows the server's info.
 */
public final class RegisterResponseListener implements com.android.volley.Response.Listener {
    final RegisterPresenter presenter;

    public RegisterResponseListener(RegisterPresenter register) {
        presenter = register;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            if (response.getInt("status") == 0)
                presenter.view.onRegistered();
            else
                presenter.view.onFailure(response.getString("info"));
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
