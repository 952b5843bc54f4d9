/*
 * Posted to the UI thread when removing a member from the chat group throws; it shows a toast
 * through the application context.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

final class RemoveMemberFailRunnable implements Runnable {
    final RemoveMemberRunnable task;
    RemoveMemberFailRunnable(final RemoveMemberRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.clickListener.adapter.activity.getApplicationContext(), "网络有问题哦", Toast.LENGTH_SHORT).show();
    }
}
