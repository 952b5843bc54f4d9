/*
 * Runnable that calls refresh on the friends notification activity's adapter, so the refresh can
 * be posted or scheduled.
 */
package com.elvirio.teamgo.view.activity.message;

final class LoadFriendsRunnable implements Runnable {
    final FriendsNotificationActivity activity;

    LoadFriendsRunnable(final FriendsNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adapter.refresh();
    }
}
