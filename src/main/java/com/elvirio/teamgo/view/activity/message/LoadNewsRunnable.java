package com.elvirio.teamgo.view.activity.message;

/**
 * Runnable that refreshes the news notification list adapter.
 */
final class LoadNewsRunnable implements Runnable {
        final NewsNotificationActivity activity;

        LoadNewsRunnable(final NewsNotificationActivity newsNotificationActivity) {
            activity = newsNotificationActivity;
        }

        @Override
        public final void run() {
            activity.adapter.refresh();
        }
    }
