/*
 * Volley error callback that closes the dialog it was given when the request fails and changes
 * nothing else on screen.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DismissOnErrorListener implements Response.ErrorListener {
	final TribeLeaveConfirmListener confirmListener;
	final Dialog dialog;

	DismissOnErrorListener(TribeLeaveConfirmListener confirmListener,
			Dialog dialog) {
		this.confirmListener = confirmListener;
		this.dialog = dialog;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// The dialog closes on every error, whatever kind of VolleyError arrives.
		this.dialog.dismiss();
	}
}
