package com.elvirio.teamgo.view.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer ticks run on the timer's thread, while the views belong to the UI thread.
 */
final class ProgressTimerTask extends TimerTask {
    final MessageAdapter adapter;
    final ChatViewHolder holder;
    final EMMessage message;
    final Timer timer;

    ProgressTimerTask(MessageAdapter a, ChatViewHolder h, EMMessage m, Timer t) {
        adapter = a;
        holder = h;
        message = m;
        timer = t;
    }

    @Override
    public final void run() {
        // Each tick posts a fresh updater.
        adapter.activity.runOnUiThread(new ProgressUpdater(this));
    }
}
