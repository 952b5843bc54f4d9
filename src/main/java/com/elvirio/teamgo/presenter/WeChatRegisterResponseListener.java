/*
 * Handles the WeChat registration response by reporting either success or the server's failure
 * text to the presenter's weChatView.
 */
package com.elvirio.teamgo.presenter;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeChatRegisterResponseListener implements com.android.volley.Response.Listener {
    final RegisterPresenter presenter;

    public WeChatRegisterResponseListener(RegisterPresenter register) {
        presenter = register;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            // Status 0 means success. Any other status passes the server's info text to
            // onFailure.
            if (response.getInt("status") == 0) {
                presenter.weChatView.onRegistered();
                return;
            } else {
                // If info or status is absent, the JSONException is only logged, so weChatView
                // hears nothing in that case.
                presenter.weChatView.onFailure(response.getString("info"));
            }
        } catch (JSONException jsonexception) {

            jsonexception.printStackTrace();
        }
    }

}
