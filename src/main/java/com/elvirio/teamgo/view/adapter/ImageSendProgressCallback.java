/*
 * Reports image upload progress to a chat row. Each progress report and the success signal are
 * posted through runOnUiThread as a ProgressTextRunnable or an ImageProgressDoneRunnable. Those
 * runnables read the message, holder and adapter back from this object, and errors are ignored
 * here.
 */
package com.elvirio.teamgo.view.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

final class ImageSendProgressCallback implements EMCallBack {
    final MessageAdapter adapter;
    final EMMessage message;
    final ChatViewHolder holder;

    ImageSendProgressCallback(MessageAdapter adapter, EMMessage message, ChatViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public final void onError(int code, String message) {}

    @Override
    public final void onProgress(int progress, String status) {
        // Percent text is posted only for IMAGE messages; other types get no progress update.
        if (message.getType() == EMMessage.Type.IMAGE)
            adapter.activity.runOnUiThread(new ProgressTextRunnable(this, progress));
    }

    @Override
    public final void onSuccess() {
        adapter.activity.runOnUiThread(new ImageProgressDoneRunnable(this));
    }
}
