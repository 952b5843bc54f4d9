/*
 * UI-thread runnable, built when a group is dissolved, that shows a long toast and closes the chat
 * screen, but only when the screen is open on that group.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

import com.yvbqixpgh.nucblq.R;

final class GroupDestroyToast implements Runnable {

    String message;
    final String groupId;
    final GroupEventListener listener;

    GroupDestroyToast(GroupEventListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
        // The message is read from resources when the task is built, not when it runs.
        message = listener.activity.getResources().getString(R.string.the_current_group);
    }

    @Override
    public final void run() {
        if (listener.activity.toChatId.equals(groupId)) {
            Toast.makeText(listener.activity, message, Toast.LENGTH_LONG).show();
            listener.activity.finish();
        }
    }
}
