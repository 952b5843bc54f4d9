/*
 * Decides whether an incoming message becomes a notification. Silent messages are skipped, as are
 * group messages whose group id is in the model's disabled list and anything from the
 * "NOTIFY_CHATGROUP" sender. Everything else is shown as a notification and alerts the user. The
 * method is synchronized, so concurrent deliveries are handled one at a time.
 */
package com.elvirio.teamgo.utils.easemod;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

import java.util.List;

final class MessageNotifyListener extends MessageDispatcherBase {
    final EaseHelper helper;

    MessageNotifyListener(EaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public final synchronized void handleMessage(EMMessage message) {
        boolean silent = EMChatManager.getInstance().isSlientMessage(message);
        String groupId = null;
        List disabledGroups;
        if (!silent) {
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                groupId = message.getTo();
                disabledGroups = ((MyHXSDKModel) helper.model).getDisabledGroups();
            } else
                disabledGroups = null;

            // For non-group chats, groupId and disabledGroups both stay null, so only the sender
            // check applies.
            if ((disabledGroups == null || !disabledGroups.contains(groupId)) && !message.getFrom().equals("NOTIFY_CHATGROUP")) {
                // The background check only logs; the notification is shown either way.
                if (!EasyUtils.isAppRunningForeground(appContext)) {
                    EMLog.d("MyHXSDKHelper", "app is running in backgroud");
                }
                showNotification(message);
                alertUser(message);
            }
        }
    }
}
