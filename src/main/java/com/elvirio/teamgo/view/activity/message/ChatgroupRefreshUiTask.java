package com.elvirio.teamgo.view.activity.message;

import android.view.View;

final class ChatgroupRefreshUiTask implements Runnable {
    final ChatgroupRefreshTask refreshTask;

    ChatgroupRefreshUiTask(ChatgroupRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public final void run() {
        // Shows the blocked icon and hides the unblocked one; the two are always set as an
        // opposite pair.
        this.refreshTask.activity.blockMsgIcon.setVisibility(View.VISIBLE);
        this.refreshTask.activity.unblockMsgIcon.setVisibility(View.INVISIBLE);
    }
}
