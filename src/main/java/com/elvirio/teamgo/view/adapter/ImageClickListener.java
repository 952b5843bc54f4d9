/*
 * Opens the full-size image viewer for a chat image message. On click it passes a file Uri when
 * the local copy exists, or else the image secret and remote path. For received one-to-one
 * messages not yet acknowledged, it also sends a read receipt before starting the viewer.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.util.EMLog;
import com.elvirio.teamgo.view.activity.message.ShowBigImage;

import java.io.File;

final class ImageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String localPath;
    final EMMessage message;
    final String remotePath;

    ImageClickListener(MessageAdapter adapter, String localPath, EMMessage message, String remotePath) {
        this.adapter = adapter;
        this.localPath = localPath;
        this.message = message;
        this.remotePath = remotePath;
    }

    @Override
    public final void onClick(View v) {
        EMLog.d("msg", "image view on click");
        Intent intent = new Intent(adapter.activity, ShowBigImage.class);
        File file = new File(localPath);
        // Existence is checked on every click, so a file that appears after the listener was
        // created is still picked up.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
            EMLog.d("msg", "here need to check why download everytime");
        } else {
            // The local full size pic does not exist yet.
            intent.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
            intent.putExtra("remotepath", remotePath);
        }
        // Read receipts go only to received, unacknowledged messages outside group chats and chat
        // rooms. isAcked is set only after ackMessageRead returns, so a call that throws leaves it
        // false and a later click tries again.
        if (message != null && message.direct == EMMessage.Direct.RECEIVE
            && !message.isAcked && message.getChatType() != EMMessage.ChatType.GroupChat
            && message.getChatType() != EMMessage.ChatType.ChatRoom)
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        // The viewer starts even when the receipt call threw.
        adapter.activity.startActivity(intent);
    }
}
