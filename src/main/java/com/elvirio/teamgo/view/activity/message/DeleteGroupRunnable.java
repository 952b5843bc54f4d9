/*
 * Background task that exits and deletes the chat group by id through EMGroupManager. It then
 * posts DeleteGroupSuccessRunnable, or DeleteGroupFailRunnable on any exception, to the UI thread.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.chat.EMGroupManager;

final class DeleteGroupRunnable implements Runnable {
    final ChatgroupDetailsActivity activity;

    DeleteGroupRunnable(final ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            EMGroupManager.getInstance().exitAndDeleteGroup(activity.groupId);
            activity.runOnUiThread(new DeleteGroupSuccessRunnable(this));
        } catch (final Exception e) {
            activity.runOnUiThread(new DeleteGroupFailRunnable(this));
        }
    }
}
