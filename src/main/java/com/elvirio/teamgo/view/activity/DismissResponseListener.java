package com.elvirio.teamgo.view.activity;

/**
 * The response body is ignored; only the loading dialog is closed.
 */
final class DismissResponseListener implements com.android.volley.x {
	@Override
	public final void a(Object obj) {
		activity.loadingDialog.dismiss();
	}

	final MainActivity activity;

	DismissResponseListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
