/*
 * Background task that leaves the chat group by id through EMGroupManager. It then posts
 * ExitGroupSuccessRunnable, or ExitGroupFailRunnable on any exception, to the UI thread.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.chat.EMGroupManager;

final class ExitGroupRunnable implements Runnable {
    final ChatgroupDetailsActivity activity;

    ExitGroupRunnable(final ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            EMGroupManager.getInstance().exitFromGroup(activity.groupId);
            activity.runOnUiThread(new ExitGroupSuccessRunnable(this));
        } catch (final Exception e) {
            activity.runOnUiThread(new ExitGroupFailRunnable(this));
        }
    }
}
