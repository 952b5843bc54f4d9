// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.EMMessage).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;

/**
 * Messages in this stub are plain in-memory objects whose ids come from EMChatManager.nextId. A
 * receiver gets its own copy, marked unread and successful, with a copied attribute table and a
 * shared body. Attributes share one table, so getIntAttribute parses the stored value's string
 * form.
 */
public class EMMessage {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public Direct direct;
    public Status status = Status.CREATE;
    public int progress;
    public boolean isAcked;
    public boolean isDelivered;

    String msgId = EMChatManager.nextId();
    String from;
    String to;
    ChatType chatType = ChatType.Chat;
    final Type type;
    long msgTime = System.currentTimeMillis();
    boolean unread;
    Hashtable<String, Object> attributes = new Hashtable<String, Object>();
    MessageBody body;
    int error;

    EMMessage(Type type) {
        this.type = type;
    }

    // a message from the signed-in user
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    // a message made for a user, to hand to EMChatManager.deliverMessage
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.RECEIVE;
        return message;
    }

    // the copy that lands in a receiver's conversation
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type);
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.unread = true;
        copy.attributes = new Hashtable<String, Object>(attributes);
        copy.body = body;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    // the receiving user, group or chat room
    public void setReceipt(String to) {
        this.to = to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public int getError() {
        return error;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    public void setAcked(boolean acked) {
        isAcked = acked;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, Integer.valueOf(value));
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value == null)
            throw new EaseMobException("attribute " + key + " not found");
        return value.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public int getIntAttribute(String key) throws EaseMobException {
        try {
            return Integer.parseInt(getStringAttribute(key));
        } catch (NumberFormatException e) {
            throw new EaseMobException("attribute " + key + " is not an int");
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (EaseMobException e) {
            return defaultValue;
        }
    }
}
