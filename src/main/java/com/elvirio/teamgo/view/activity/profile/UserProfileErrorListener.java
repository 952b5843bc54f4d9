/*
 * Error listener for the profile request of UserProfileActivity. On failure, the screen keeps its
 * current contents.
 */
package com.elvirio.teamgo.view.activity.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserProfileErrorListener implements Response.ErrorListener {
	final UserProfileActivity activity;

	UserProfileErrorListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
	}
}
