/*
 * Background step behind the splash screen: with a chat login and a non-empty stored token it
 * preloads groups and conversations and opens the main screen, otherwise it opens login. Either
 * way about three seconds pass first.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.view.activity.account.LoginActivity;

final class StartupRunnable implements Runnable {
	@Override
	public final void run() {
		String token = TokenStore.getToken(activity);
		boolean loggedIn = EaseManager
				.isLoggedIn();
		if (loggedIn && token != null && token.length() > 0) {
			long start = System.currentTimeMillis();
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			long elapsed = System.currentTimeMillis() - start;
			// Loading counts toward the three seconds: a 1200 ms load sleeps 1800 ms more, and a
			// load of 3000 ms or longer sleeps not at all.
			if (3000L - elapsed > 0L) {
				try {
					Thread.sleep(3000L - elapsed);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		} else {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
			}
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
		}
	}

	final StartActivity activity;

	StartupRunnable(StartActivity activity) {
		this.activity = activity;
	}
}
