/*
 * Refreshes a chat row's send progress on the UI thread from the message's own progress and status
 * fields, and stops the polling timer once the send has ended.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.yvbqixpgh.nucblq.R;

final class ProgressUpdater implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdater(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Progress is shown on every tick before the status check may hide it again; progress 60
        // reads "60%".
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.percentText.setVisibility(View.VISIBLE);
        task.holder.percentText.setText(task.message.progress + "%");

        // Success or failure cancels the timer, so no further ticks run; while the status is
        // anything else, polling continues.
        if (task.message.status == EMMessage.Status.SUCCESS) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.percentText.setVisibility(View.GONE);
            task.timer.cancel();
        } else if (task.message.status == EMMessage.Status.FAIL) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.percentText.setVisibility(View.GONE);
            task.holder.failImage.setVisibility(View.VISIBLE);
            // The failure toast joins the generic send-fail text with the connection-failure text.
            Toast.makeText(task.adapter.activity, task.adapter.activity.getString(R.string.send_fail) + task.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
            task.timer.cancel();
        }

    }
}
