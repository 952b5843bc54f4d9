/*
 * Success callback for a profile request: on status 0 it parses data.profile into a user and
 * redraws MeFragment's header.
 */
package com.elvirio.teamgo.view.activity;

import org.json.JSONObject;

import com.elvirio.teamgo.utils.ModelParser;

final class ProfileResponseListener implements com.android.volley.Response.Listener {
	@Override
	public final void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		// Any other status, a missing key or a parse failure leaves the current user unchanged;
		// exceptions are only printed.
		try {
			if (json.getInt("status") == 0) {
				JSONObject info = json.getJSONObject("data").getJSONObject("profile");
					fragment.user = ModelParser.parseUser(info);
					fragment.refreshUserInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final MeFragment fragment;

	ProfileResponseListener(MeFragment fragment) {
		this.fragment = fragment;
	}
}
