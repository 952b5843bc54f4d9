package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a network error the dialog is closed and no message is shown.
 */
final class DismissOnErrorListener implements Response.ErrorListener {
	final TribeLeaveConfirmListener target;
	final Dialog dialog;

	DismissOnErrorListener(TribeLeaveConfirmListener paramApplyTribeDialog,
			Dialog paramDialog) {
		this.target = paramApplyTribeDialog;
		this.dialog = paramDialog;
	}

	@Override
	public final void onErrorResponse(VolleyError paramVolleyError) {
		this.dialog.dismiss();
	}
}
