package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

final class ChatgroupNameFailureTask implements Runnable {
    final ChatgroupNameUpdateTask updateTask;

    ChatgroupNameFailureTask(ChatgroupNameUpdateTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public final void run() {
        // The application context keeps the toast from holding the activity.
        Toast.makeText(this.updateTask.activity.getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
    }
}
