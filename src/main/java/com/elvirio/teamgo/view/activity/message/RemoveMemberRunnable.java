/*
 * Background task that removes one user from the chat group and dismisses the loading dialog on
 * either outcome. It then posts a success or failure runnable to the UI thread.
 */
package com.elvirio.teamgo.view.activity.message;

import android.app.Dialog;

import com.easemob.chat.EMGroupManager;

final class RemoveMemberRunnable implements Runnable {
    final MemberClickListener clickListener;
    final String userName;
    final Dialog dialog;

    RemoveMemberRunnable(final MemberClickListener clickListener, final String userName, final Dialog dialog) {
        this.clickListener = clickListener;
        this.userName = userName;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            // 踢出群组
            EMGroupManager.getInstance().removeUserFromGroup(clickListener.adapter.activity.groupId, userName);
            // Delete mode is cleared only on success and from this background thread; the grid is
            // not redrawn here.
            clickListener.adapter.editMode = false;
            dialog.dismiss();
            clickListener.adapter.activity.runOnUiThread(new RemoveMemberSuccessRunnable(this));
        } catch (final Exception e) {
            dialog.dismiss();
            clickListener.adapter.activity.runOnUiThread(new RemoveMemberFailRunnable(this));
        }
    }
}
