/*
 * Error listener for loading another user's profile. A failed request leaves the profile views as
 * they were when the request started.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OtherUserProfileErrorListener implements Response.ErrorListener {
	final OtherUserProfileActivity activity;

	OtherUserProfileErrorListener(OtherUserProfileActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
	}
}
