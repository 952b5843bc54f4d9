package com.elvirio.teamgo.view.activity.message;

import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

final class GroupNameUpdater implements Runnable {
    final GroupInfoLoader task;

    GroupNameUpdater(GroupInfoLoader grouploader) {
        task = grouploader;
    }

    /**
     * Reads the group set by GroupInfoLoader. A group named "Team" with 5 affiliations shows
     * "Team(5)".
     */
    @Override
    public final void run() {
        TextView textview = (TextView) task.activity.findViewById(R.id.name);
        String groupName = task.activity.group.getGroupName();
        int count = task.activity.group.getAffiliationsCount();
        textview.setText((new StringBuilder()).append(groupName).append("(").append(count).append(")").toString());
    }
}
