/*
 * Volley success callback that only dismisses MainActivity's loading dialog; the response object
 * is ignored.
 */
package com.elvirio.teamgo.view.activity;

final class DismissResponseListener implements com.android.volley.Response.Listener {
	@Override
	public final void onResponse(Object response) {
		activity.loadingDialog.dismiss();
	}

	final MainActivity activity;

	DismissResponseListener(MainActivity activity) {
		this.activity = activity;
	}
}
