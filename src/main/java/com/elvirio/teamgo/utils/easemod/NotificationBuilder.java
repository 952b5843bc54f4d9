/*
 * Turns a message into notification text and the Intent opened from it. Summaries start from the
 * shared message summary, with emoji codes in text messages replaced by a placeholder, and are
 * prefixed with the sender's nickname. Two system senders, "NOTIFY_FRIENDS" and "NOTIFY_NEWS", get
 * no prefix and open their own screens. Any other message opens ChatActivity with a chat type code
 * and the peer or group id.
 */
package com.elvirio.teamgo.utils.easemod;

import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.utils.CommonUtils;
import com.elvirio.teamgo.view.activity.message.ChatActivity;
import com.elvirio.teamgo.view.activity.message.FriendsNotificationActivity;
import com.elvirio.teamgo.view.activity.message.NewsNotificationActivity;

final class NotificationBuilder implements MessagePresenter {

    final EaseHelper helper;

    NotificationBuilder(EaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public final String formatSummary(EMMessage message) {
        String ticker = CommonUtils.getMessageSummary(message, helper.appContext);
        if (message.getType() == EMMessage.Type.TXT)
            ticker = ticker.replaceAll("\\[:ee_.{1,3}\\]", "[表情]");
        String name = message.getStringAttribute("nickname", "");
        String username = message.getFrom();
        // The nickname comes from the attribute set by EaseHelper.createMessage; a missing or
        // empty one leaves the summary unprefixed.
        if (!(username.equals("NOTIFY_FRIENDS") || username.equals("NOTIFY_NEWS")) && !TextUtils.isEmpty(name))
            ticker = name + ": " + ticker;
        return ticker;
    }

    @Override
    public final String formatSummary(EMMessage message, int messageNum) {
        // With messageNum 3 the result is "[3条]" followed by the single summary; 0 or 1 gives the
        // plain summary.
        return messageNum <= 1 ? formatSummary(message) : "[" + messageNum + "条]" + formatSummary(message);
    }

    @Override
    public final Intent createIntent(EMMessage message) {
        Intent intent;
        com.easemob.chat.EMMessage.ChatType chatType = message.getChatType();
        if (chatType == com.easemob.chat.EMMessage.ChatType.Chat) {
            String chatter = message.getFrom();
            // The system senders open their dedicated screens without extras.
            if (chatter.equals("NOTIFY_FRIENDS"))
                intent = new Intent(helper.appContext, FriendsNotificationActivity.class);
            else if (chatter.equals("NOTIFY_NEWS"))
                intent = new Intent(helper.appContext, NewsNotificationActivity.class);
            else {
                intent = new Intent(helper.appContext, ChatActivity.class);
                intent.putExtra("userId", chatter);
                // chatType 1 marks a one-to-one chat, with the sender as peer.
                intent.putExtra("chatType", 1);
            }
        } else {
            intent = new Intent(helper.appContext, ChatActivity.class);
            // For group and other non-single chats, the conversation id is the recipient;
            // GroupChat gets chatType 2 and any other type gets 3.
            intent.putExtra("groupId", message.getTo());
            if (chatType == com.easemob.chat.EMMessage.ChatType.GroupChat)
                intent.putExtra("chatType", 2);
            else
                intent.putExtra("chatType", 3);
        }
        return intent;
    }

}
