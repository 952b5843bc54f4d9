/*
 * Volley error callback for a create request: it closes MainActivity's loading dialog and shows a
 * short failure toast.
 */
package com.elvirio.teamgo.view.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;

final class CreateErrorListener implements com.android.volley.Response.ErrorListener {
	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity.activityContext, "创建失败", Toast.LENGTH_SHORT).show();
	}

	final MainActivity activity;

	CreateErrorListener(MainActivity activity) {
		this.activity = activity;
	}
}
