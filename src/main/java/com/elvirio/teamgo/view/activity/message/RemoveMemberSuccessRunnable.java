/*
 * Runs on the UI thread after a removal: it reloads the group, then rewrites the title and the
 * member header with the group name and the affiliation count.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

final class RemoveMemberSuccessRunnable implements Runnable {
    final RemoveMemberRunnable task;
    RemoveMemberSuccessRunnable(final RemoveMemberRunnable task) {
        this.task = task;
    }
    @Override
    public final void run() {
        // Runs before the two header updates, which read the group's affiliation count.
        task.clickListener.adapter.activity.reloadGroup();
        ((TextView) task.clickListener.adapter.activity.findViewById(R.id.title)).setText(task.clickListener.adapter.activity.group.getGroupName() + "(" + task.clickListener.adapter.activity.group.getAffiliationsCount() + ")");
        ((TextView) task.clickListener.adapter.activity.findViewById(R.id.member)).setText("群聊成员(" + task.clickListener.adapter.activity.group.getAffiliationsCount() + ")");
    }
}
