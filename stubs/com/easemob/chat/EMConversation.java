// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.EMConversation). "store" plays the local
// database, "messages" the ones loaded into memory (getAllMessages).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String userName;
    private final EMConversationType type;
    final List<EMMessage> store = new ArrayList<EMMessage>();
    final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    // peer user name, group id or chat room id
    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    // the loaded message at a position, which counts as read from then on
    public EMMessage getMessage(int position) {
        EMMessage message = messages.get(position);
        message.unread = false;
        return message;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void addMessage(EMMessage message) {
        if (!store.contains(message)) {
            store.add(message);
            messages.add(message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        for (EMMessage message : new ArrayList<EMMessage>(store)) {
            if (message.getMsgId().equals(msgId)) {
                store.remove(message);
                messages.remove(message);
            }
        }
    }

    public int getMsgCount() {
        return messages.size();
    }

    public int getAllMsgCount() {
        return store.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : store)
            if (message.unread)
                count++;
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : store)
            message.unread = false;
    }

    // loads up to pageSize stored messages older than startMsgId (the newest ones when it is null)
    // in front of the loaded ones
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = 0;
        while (end < store.size() && !store.get(end).getMsgId().equals(startMsgId))
            end++;
        List<EMMessage> more = new ArrayList<EMMessage>(store.subList(Math.max(0, end - pageSize), end));
        messages.addAll(0, more);
        return more;
    }

    // keeps in memory only the newest count stored messages, as after a fresh start
    synchronized void reload(int count) {
        messages.clear();
        messages.addAll(store.subList(Math.max(0, store.size() - count), store.size()));
    }
}
