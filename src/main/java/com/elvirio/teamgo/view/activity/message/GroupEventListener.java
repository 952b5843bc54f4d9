/*
 * Group change listener for the chat screen that hands dissolution and removal events to the UI
 * thread. There, the posted runnables check whether the open chat is the affected group.
 */
package com.elvirio.teamgo.view.activity.message;

import com.elvirio.teamgo.utils.easemod.EaseGroupChangeListener;

final class GroupEventListener extends EaseGroupChangeListener {
    final ChatActivity activity;

    GroupEventListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 群被解散事件
     */
    @Override
    public final void onGroupDestroy(String groupId, String groupName) {
        activity.runOnUiThread(new GroupDestroyToast(this, groupId));
    }

    @Override
    public final void onUserRemoved(String groupId, String groupName) {
        activity.runOnUiThread(new GroupUserRemovedToast(this, groupId));
    }
}
