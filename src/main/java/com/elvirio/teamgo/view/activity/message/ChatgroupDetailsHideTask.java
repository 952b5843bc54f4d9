/*
 * UI-thread runnable, posted by the exit task, that hides the blocked-message icon and shows the
 * unblocked one on the group details screen.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;

final class ChatgroupDetailsHideTask implements Runnable {
    final ChatgroupDetailsExitTask unblockTask;

    ChatgroupDetailsHideTask(ChatgroupDetailsExitTask unblockTask) {
        this.unblockTask = unblockTask;
    }

    @Override
    public final void run() {
        unblockTask.activity.blockMsgIcon.setVisibility(View.INVISIBLE);
        unblockTask.activity.unblockMsgIcon.setVisibility(View.VISIBLE);
    }
}
