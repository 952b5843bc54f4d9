/*
 * Runs on the UI thread after a successful rename. It writes the new name into the title, together
 * with the member count from activity.group, and into the chatgroup_name row, and it rewrites the
 * member-count label.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

final class ChatgroupNameSuccessTask implements Runnable {
    final ChatgroupNameUpdateTask updateTask;

    ChatgroupNameSuccessTask(ChatgroupNameUpdateTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public final void run() {
        ((TextView) this.updateTask.activity.findViewById(R.id.title)).setText(this.updateTask.newName + "(" + this.updateTask.activity.group.getAffiliationsCount() + ")");
        ((TextView) this.updateTask.activity.findViewById(R.id.chatgroup_name)).setText(this.updateTask.newName);
        ((TextView) this.updateTask.activity.findViewById(R.id.member)).setText("群聊成员(" + this.updateTask.activity.group.getAffiliationsCount() + ")");
    }
}
