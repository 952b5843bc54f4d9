package com.elvirio.teamgo.view.activity;

import org.json.JSONObject;

import com.elvirio.teamgo.utils.ModelParser;

final class ProfileResponseListener implements com.android.volley.Response.Listener {
	@Override
	public final void onResponse(Object obj) {
		JSONObject jsonobject = (JSONObject) obj;
		try {
			// Status 0 means success. Any other status leaves the current user as it is.
			if (jsonobject.getInt("status") == 0) {
				JSONObject info = jsonobject.getJSONObject("data").getJSONObject("profile");
					fragment.user = ModelParser.parseUser(info);
					fragment.refreshUserInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final MeFragment fragment;

	ProfileResponseListener(MeFragment mefragment) {
		fragment = mefragment;
	}
}
