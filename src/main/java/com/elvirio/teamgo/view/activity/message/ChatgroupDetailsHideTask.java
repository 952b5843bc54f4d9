package com.elvirio.teamgo.view.activity.message;

import android.view.View;

final class ChatgroupDetailsHideTask implements Runnable {
    final ChatgroupDetailsExitTask task;

    ChatgroupDetailsHideTask(ChatgroupDetailsExitTask task) {
        this.task = task;
    }

    /**
     * Shows the unblock icon in place of the block icon once the contact is removed.
     */
    @Override
    public final void run() {
        task.activity.blockMsgIcon.setVisibility(View.INVISIBLE);
        task.activity.unblockMsgIcon.setVisibility(View.VISIBLE);
    }
}
