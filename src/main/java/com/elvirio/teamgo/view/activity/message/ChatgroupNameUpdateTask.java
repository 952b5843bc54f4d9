/*
 * Renames activity.groupId on the chat server through changeGroupName. When that call returns, it
 * posts ChatgroupNameSuccessTask to the UI thread; an EaseMobException instead prints its trace
 * and posts ChatgroupNameFailureTask.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

final class ChatgroupNameUpdateTask implements Runnable {
    final ChatgroupDetailsActivity activity;
    final String newName;

    ChatgroupNameUpdateTask(ChatgroupDetailsActivity activity, String newName) {
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public final void run() {
        try {
            EMGroupManager.getInstance().changeGroupName(this.activity.groupId, this.newName);
            this.activity.runOnUiThread(new ChatgroupNameSuccessTask(this));
        } catch (EaseMobException exception) {
            exception.printStackTrace();
            this.activity.runOnUiThread(new ChatgroupNameFailureTask(this));
        }
    }
}
