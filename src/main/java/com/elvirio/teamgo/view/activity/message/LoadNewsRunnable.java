/*
 * Runnable that calls refresh on the news notification activity's adapter, so the refresh can be
 * posted or scheduled.
 */
package com.elvirio.teamgo.view.activity.message;

final class LoadNewsRunnable implements Runnable {
        final NewsNotificationActivity activity;

        LoadNewsRunnable(final NewsNotificationActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.adapter.refresh();
        }
    }
