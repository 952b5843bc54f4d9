/*
 * Button handler for a MainActivity dialog: it closes the dialog, runs the static conflict logout
 * on the activity, finishes the activity and then opens the login screen.
 */
package com.elvirio.teamgo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvirio.teamgo.view.activity.account.LoginActivity;

final class LogoutDialogListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MainActivity.logoutOnConflict(activity);
		activity.finish();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	final MainActivity activity;

	LogoutDialogListener(MainActivity activity) {
		this.activity = activity;
	}
}
