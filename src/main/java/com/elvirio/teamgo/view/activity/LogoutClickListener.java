/*
 * Confirm handler for the settings logout dialog: it wipes the stored user and token, signs out of
 * the chat helper, opens the login screen in a fresh task and finishes settings.
 */
package com.elvirio.teamgo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.view.activity.account.LoginActivity;

final class LogoutClickListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserStore.clear(activity.context);
		TokenStore.clear(activity.context);
		// The true flag and null callback go straight to the helper's logout; nothing waits for it
		// to finish before navigation starts.
		EaseHelper.getInstance().logout(true, null);
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), LoginActivity.class);
		// NEW_TASK | CLEAR_TASK empty the back stack, so Back from login cannot return to a signed-in
		// screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.context.startActivity(intent);
		activity.finish();
	}

	final SettingActivity activity;

	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}
}
