/*
 * Passes the end of a message send to the adapter: success and error both call updateSendStatus
 * with the same message and row holder, and progress reports are ignored.
 */
package com.elvirio.teamgo.view.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

final class ImageSendCallback implements EMCallBack {
    final MessageAdapter adapter;
    final EMMessage message;
    final ChatViewHolder holder;

    ImageSendCallback(MessageAdapter adapter, EMMessage message, ChatViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public final void onError(int code, String error) {
        // The error code and text are dropped, so the status shown comes from the message itself.
        adapter.updateSendStatus(message, holder);
    }

    @Override
    public final void onProgress(int progress, String status) {}

    @Override
    public final void onSuccess() {
        adapter.updateSendStatus(message, holder);
    }
}
