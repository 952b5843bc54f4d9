package com.elvirio.teamgo.view.activity.message;

final class ChatgroupBlockTask implements Runnable {
    final ChatgroupDetailsActivity activity;

    ChatgroupBlockTask(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only hops to the UI thread; the icon change is in ChatgroupBlockUiTask.
        this.activity.runOnUiThread(new ChatgroupBlockUiTask(this));
    }
}
