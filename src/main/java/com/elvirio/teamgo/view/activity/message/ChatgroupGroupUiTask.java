/*
 * Runs on the UI thread after ChatgroupGroupLoadTask, and reads everything from the activity's
 * shared fields group, groupId and groupType. The owner check compares the signed-in chat user
 * with the group owner to choose between the exit button and the exit-and-delete button. The block
 * icons follow the EaseHelper disabled-group list, not the group's own msgBlocked flag, which is
 * only logged.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

/**
 * Fills the title, member count, member grid and owner controls from activity.group, then calls
 * loadActivity.
 */
final class ChatgroupGroupUiTask implements Runnable {
    final ChatgroupGroupLoadTask loadTask;

    ChatgroupGroupUiTask(ChatgroupGroupLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        ((TextView) this.loadTask.activity.findViewById(R.id.title)).setText(this.loadTask.activity.group.getGroupName() + "(" + this.loadTask.activity.group.getAffiliationsCount() + ")");
        ((TextView) this.loadTask.activity.findViewById(R.id.member)).setText("群聊成员(" + this.loadTask.activity.group.getAffiliationsCount() + ")");
        ChatgroupDetailsActivity.updateMembers(this.loadTask.activity);
        // A null owner fails the equals check, so the user is treated as a plain member and sees
        // the exit button.
        if (EMChatManager.getInstance().getCurrentUser().equals(this.loadTask.activity.group.getOwner())) {
            this.loadTask.activity.exitGroupButton.setVisibility(View.GONE);
            this.loadTask.activity.exitDeleteButton.setVisibility(View.VISIBLE);
            // Only an owner with groupType 0 gets the group name written into chatgroup_name; in
            // every other case that row keeps its previous text.
            if (this.loadTask.activity.groupType == 0) {
                ((TextView) this.loadTask.activity.findViewById(R.id.chatgroup_name)).setText(this.loadTask.activity.group.getGroupName());
            }
        } else {
            this.loadTask.activity.exitGroupButton.setVisibility(View.VISIBLE);
            this.loadTask.activity.exitDeleteButton.setVisibility(View.GONE);
        }
        EMLog.d("GroupDetailsActivity", "group msg is blocked:" + this.loadTask.activity.group.getMsgBlocked());
        // The group counts as blocked when its id is in the getDisabledGroups list; a null list counts
        // as not blocked.
        List<String> msgBlockedContacts = ((EaseHelper) EaseManager.getInstance()).getDisabledGroups();
        if (msgBlockedContacts != null && msgBlockedContacts.contains(this.loadTask.activity.groupId)) {
            this.loadTask.activity.blockMsgIcon.setVisibility(View.VISIBLE);
            this.loadTask.activity.unblockMsgIcon.setVisibility(View.INVISIBLE);
        } else {
            this.loadTask.activity.blockMsgIcon.setVisibility(View.INVISIBLE);
            this.loadTask.activity.unblockMsgIcon.setVisibility(View.VISIBLE);
        }
        // loadActivity runs last, after the member list and block state are on screen, so the
        // activity details load only after the group refresh.
        this.loadTask.activity.loadActivity();
    }
}
