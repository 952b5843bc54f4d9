/*
 * Dialog button handler for a removed account: it dismisses the dialog, clears the session through
 * MainActivity, then closes the main screen and opens the login screen.
 */
package com.elvirio.teamgo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvirio.teamgo.view.activity.account.LoginActivity;

final class AccountRemovedLogoutListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Same flow as LogoutDialogListener, but it clears the session through the account-removed
		// path.
		dialog.dismiss();
		MainActivity.logoutOnAccountRemoved(activity);
		activity.finish();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	final MainActivity activity;

	AccountRemovedLogoutListener(MainActivity activity) {
		this.activity = activity;
	}
}
