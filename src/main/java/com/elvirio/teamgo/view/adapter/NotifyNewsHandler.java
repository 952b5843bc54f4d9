/*
 * Keeps a news-notification list in step with its chat conversation. Message 0 snapshots every
 * conversation message into owner.messages and calls notifyDataSetChanged, 1 selects the last row,
 * and 2 selects the row index passed in arg1.
 */
package com.elvirio.teamgo.view.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.view.activity.message.NewsNotificationActivity;

final class NotifyNewsHandler extends Handler {

    final NotifyNewsAdapter owner;

    NotifyNewsHandler(NotifyNewsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.messages = owner.conversation.getAllMessages().toArray(new EMMessage[owner.conversation.getAllMessages().size()]);
                for (int i = 0; i < owner.messages.length; i++){
                    owner.conversation.getMessage(i);
                }
                owner.notifyDataSetChanged();
                break;
            case 1: {
                // Selecting is skipped unless the owner's activity is a NewsNotificationActivity,
                // whose newsListView is the list to scroll.
                if (owner.activity instanceof NewsNotificationActivity) {
                    ListView listView = ((NewsNotificationActivity)owner.activity).newsListView;
                    if (owner.messages.length > 0) {
                        listView.setSelection(owner.messages.length - 1);
                    }
                }
                break;
            }
            case 2:
                // arg1 is passed straight to setSelection, so the sender must supply a valid row
                // index.
                int position = msg.arg1;

                if (owner.activity instanceof NewsNotificationActivity) {
                    ListView listView = ((NewsNotificationActivity)owner.activity).newsListView;
                    listView.setSelection(position);
                }
                break;
        }
    }

}
