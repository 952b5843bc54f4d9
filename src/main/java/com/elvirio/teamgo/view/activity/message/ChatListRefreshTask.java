package com.elvirio.teamgo.view.activity.message;

final class ChatListRefreshTask implements Runnable {
    final ChatActivity activity;

    ChatListRefreshTask(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public final void run() {
        // Calls plain refresh, while ChatListLoadTask calls refreshSelectLast.
        activity.messageAdapter.refresh();
    }
}
