/*
 * UI-thread step that titles the chat screen with the fetched group's name followed by its
 * affiliation count in parentheses. For example, a group named "Team" with 5 affiliations shows
 * "Team(5)".
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

final class GroupNameUpdater implements Runnable {
    final GroupInfoLoader loader;

    GroupNameUpdater(GroupInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        TextView nameView = (TextView) loader.activity.findViewById(R.id.name);
        String groupName = loader.activity.group.getGroupName();
        int count = loader.activity.group.getAffiliationsCount();
        nameView.setText(groupName + "(" + count + ")");
    }
}
