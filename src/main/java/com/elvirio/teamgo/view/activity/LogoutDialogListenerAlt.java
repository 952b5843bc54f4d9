package com.elvirio.teamgo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvirio.teamgo.view.activity.account.LoginActivity;

final class LogoutDialogListenerAlt implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// Same flow as LogoutDialogListener, but it clears the session through the account-removed
		// path.
		dialoginterface.dismiss();
		MainActivity.logoutOnAccountRemoved(activity);
		activity.finish();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	final MainActivity activity;

	LogoutDialogListenerAlt(MainActivity mainactivity) {
		activity = mainactivity;
	}
}
