/*
 * Runnable that refreshes the chat message adapter in place, without jumping to the last message.
 */
package com.elvirio.teamgo.view.activity.message;

final class ChatListRefreshTask implements Runnable {
    final ChatActivity activity;

    ChatListRefreshTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageAdapter.refresh();
    }
}
