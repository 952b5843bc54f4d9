/*
 * Updates MainActivity's unread badge, and reloads conversations only when the static message
 * fragment exists and is currently visible.
 */
package com.elvirio.teamgo.view.activity;

final class RefreshRunnable implements Runnable {
	@Override
	public final void run() {
		activity.updateUnreadBadge();
		if (MainActivity.messageFragment != null
				&& MainActivity.messageFragment.isVisible()) {
			MainActivity.messageFragment.refreshConversations();
		}
	}

	final MainActivity activity;

	RefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}
}
