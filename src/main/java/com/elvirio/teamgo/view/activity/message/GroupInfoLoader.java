package com.elvirio.teamgo.view.activity.message;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * 使用环信的云端加载GroupInfo的线程
 */
final class GroupInfoLoader implements Runnable {
    final ChatActivity activity;

    GroupInfoLoader(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The group is fetched from the server and then stored locally.
        try {
            activity.group = EMGroupManager.getInstance().getGroupFromServer(activity.toChatId);
            EMGroupManager.getInstance().createOrUpdateLocalGroup(activity.group);
            // The name update is posted to the UI thread only when the group was fetched.
            activity.runOnUiThread(new GroupNameUpdater(this));
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
