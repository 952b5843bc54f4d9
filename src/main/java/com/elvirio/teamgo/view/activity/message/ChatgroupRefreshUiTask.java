/*
 * Shows the blocked icon and hides the unblocked one without checking the disabled-group list that
 * ChatgroupGroupUiTask reads.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;

final class ChatgroupRefreshUiTask implements Runnable {
    final ChatgroupRefreshTask blockTask;

    ChatgroupRefreshUiTask(ChatgroupRefreshTask blockTask) {
        this.blockTask = blockTask;
    }

    @Override
    public final void run() {
        this.blockTask.activity.blockMsgIcon.setVisibility(View.VISIBLE);
        this.blockTask.activity.unblockMsgIcon.setVisibility(View.INVISIBLE);
    }
}
