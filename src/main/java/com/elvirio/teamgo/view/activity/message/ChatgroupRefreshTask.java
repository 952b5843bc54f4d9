/*
 * Does nothing but move to the UI thread, where ChatgroupRefreshUiTask shows the blocked-messages
 * icon.
 */
package com.elvirio.teamgo.view.activity.message;

final class ChatgroupRefreshTask implements Runnable {
    final ChatgroupDetailsActivity activity;

    ChatgroupRefreshTask(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new ChatgroupRefreshUiTask(this));
    }
}
