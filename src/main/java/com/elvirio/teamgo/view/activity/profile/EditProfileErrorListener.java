/*
 * Volley error handler for the profile-edit request. It closes the activity's progress dialog and
 * shows a short failure toast, but it does not finish the activity.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EditProfileErrorListener implements Response.ErrorListener {
	final CreateProfileActivity activity;

	EditProfileErrorListener(CreateProfileActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity.context, "编辑资料失败", Toast.LENGTH_SHORT).show();
	}
}
