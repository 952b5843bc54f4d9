/*
 * Swaps the chat screen's frame image on the thread whose looper created the handler; each
 * message's what field indexes frameDrawables, so it must lie within that array.
 */
package com.elvirio.teamgo.view.activity.message;

import android.os.Handler;
import android.os.Message;

final class FrameDrawableHandler extends Handler {
    final ChatActivity activity;

    FrameDrawableHandler(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        activity.frameView.setImageDrawable(activity.frameDrawables[msg.what]);
    }
}
