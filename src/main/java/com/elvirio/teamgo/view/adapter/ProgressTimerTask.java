package com.elvirio.teamgo.view.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A timer task that polls a message's send progress. Each run posts a ProgressUpdater to the UI
 * thread, and that updater cancels the held timer once the message succeeds or fails.
 */
final class ProgressTimerTask extends TimerTask {
    final MessageAdapter adapter;
    final ChatViewHolder holder;
    final EMMessage message;
    final Timer timer;

    ProgressTimerTask(MessageAdapter adapter, ChatViewHolder holder, EMMessage message, Timer timer) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public final void run() {
        adapter.activity.runOnUiThread(new ProgressUpdater(this));
    }
}
