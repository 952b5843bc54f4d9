/*
 * Volley listener for the SMS-code request; it passes the code or the server's error text to the
 * phone registration screen.
 */
package com.elvirio.teamgo.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SMS code comes back in data.code; the screen compares the typed code with it.
 */
public final class RegisterStatusListener implements com.android.volley.Response.Listener {
    final RegisterPresenter presenter;

    public RegisterStatusListener(RegisterPresenter register) {
        presenter = register;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            // Only view is used, so the presenter must come from the RegisterActivity constructor.
            if (response.getInt("status") == 0)
                presenter.view.onValidateCode(response.getJSONObject("data").getString("code"));
            else
                presenter.view.onFailure(response.getString("info"));
        } catch (JSONException jsonexception) {
            // A missing key is only logged, and the screen gets no callback.
            jsonexception.printStackTrace();
        }
    }
}
