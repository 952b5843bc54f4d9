/*
 * UI-thread runnable, built when the user is removed from a group, that shows a long toast and
 * finishes the chat screen when it is open on that group.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

import com.yvbqixpgh.nucblq.R;

final class GroupUserRemovedToast implements Runnable {

    String message;
    final String groupId;
    final GroupEventListener listener;

    GroupUserRemovedToast(GroupEventListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
        message = listener.activity.getResources().getString(R.string.you_are_group);
    }

    @Override
    public final void run() {
        // Events for other groups are ignored, so unrelated chats stay open.
        if (listener.activity.toChatId.equals(groupId)) {
            Toast.makeText(listener.activity, message, Toast.LENGTH_LONG)
                    .show();
            listener.activity.finish();
        }
    }
}
