/*
 * Background step that removes the current group from the Easemob helper's disabled-group list,
 * then posts the icon swap.
 */
package com.elvirio.teamgo.view.activity.message;

import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;

final class ChatgroupDetailsExitTask implements Runnable {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsExitTask(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((EaseHelper) EaseManager.getInstance()).removeDisabledGroup(activity.groupId);
        // The icon change touches views, so it is handed to the UI thread.
        activity.runOnUiThread(new ChatgroupDetailsHideTask(this));
    }
}
