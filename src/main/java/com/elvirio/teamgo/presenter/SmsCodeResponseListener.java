package com.elvirio.teamgo.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SMS code comes back in data.code; the screen compares the typed code with it.
 */
public final class SmsCodeResponseListener implements com.android.volley.Response.Listener {
    final RegisterPresenter presenter;

    public SmsCodeResponseListener(RegisterPresenter register) {
        presenter = register;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jsonobject = (JSONObject) obj;
        try {
            if (jsonobject.getInt("status") == 0)
                presenter.view.onValidateCode(jsonobject.getJSONObject("data").getString("code"));
            else
                presenter.view.onFailure(jsonobject.getString("info"));
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
