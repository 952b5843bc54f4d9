/*
 * Error callback for CreateProfileActivity's profile load. It takes no action, so user stays null
 * and saving stays blocked.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.android.volley.VolleyError;

final class ProfileErrorListener implements com.android.volley.Response.ErrorListener {
	final CreateProfileActivity activity;
	
	ProfileErrorListener(CreateProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		// load errors are ignored
	}
}
