/*
 * Runnable that refreshes the chat message adapter and moves the selection to the last message.
 */
package com.elvirio.teamgo.view.activity.message;

final class ChatListLoadTask implements Runnable {
    final ChatActivity activity;

    ChatListLoadTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageAdapter.refreshSelectLast();
    }
}
