/*
 * Fetches the group named by activity.groupId from the chat server and saves it as the local copy,
 * then hands off to ChatgroupGroupUiTask through runOnUiThread.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

final class ChatgroupGroupLoadTask implements Runnable {
    final ChatgroupDetailsActivity activity;

    ChatgroupGroupLoadTask(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            EMGroup emGroup = EMGroupManager.getInstance().getGroupFromServer(this.activity.groupId);
            EMGroupManager.getInstance().createOrUpdateLocalGroup(emGroup);
        } catch (Exception exception) {
        }
        // The UI task is posted even when the fetch fails, so the screen still fills from the
        // activity's group field.
        this.activity.runOnUiThread(new ChatgroupGroupUiTask(this));
    }
}
