/*
 * Negative-button handler for the feedback dialog; onClick does nothing, and the dialog button
 * closes the dialog by itself.
 */
package com.elvirio.teamgo.view.activity;

import android.content.DialogInterface;

final class FeedbackCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

	final SettingActivity activity;

	FeedbackCancelListener(SettingActivity activity) {
		this.activity = activity;
	}
}
