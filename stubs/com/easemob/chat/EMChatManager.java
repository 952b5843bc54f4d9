// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.EMChatManager): one in-process chat
// service shared by every user in the JVM. It holds the whole store (every user's conversations,
// the groups and chat rooms) and the listeners of this app; a test may start afresh with
// EMChatManager.instance = new EMChatManager(). Callbacks and events run on the calling thread.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMConversation.EMConversationType;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMChatManager {

    public static EMChatManager instance = new EMChatManager();

    // messages kept in memory per conversation by loadAllConversations
    private static final int LOADED_MESSAGES = 20;
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private String currentUser;
    // conversations of each user, by peer user name, group id or room id
    private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
    // messages that reached a user who was not signed in, handed over at the next login
    private final Map<String, List<EMMessage>> offline = new HashMap<String, List<EMMessage>>();
    // group events for a user who was not signed in (EMGroupManager), handed over at the next login
    final Map<String, List<Runnable>> offlineGroupEvents = new HashMap<String, List<Runnable>>();
    final Hashtable<String, EMGroup> groups = new Hashtable<String, EMGroup>();
    private final Hashtable<String, EMChatRoom> chatRooms = new Hashtable<String, EMChatRoom>();
    // each listener with the events it takes, null for all
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    final List<GroupChangeListener> groupListeners = new ArrayList<GroupChangeListener>();
    private final List<EMChatRoomChangeListener> chatRoomListeners = new ArrayList<EMChatRoomChangeListener>();

    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();

    public static EMChatManager getInstance() {
        return instance;
    }

    static String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // signs in as any user, with any password
    public void login(String username, String password, EMCallBack callback) {
        List<EMMessage> missed;
        List<Runnable> groupEvents;
        List<EMConnectionListener> connected;
        synchronized (this) {
            currentUser = username;
            missed = offline.remove(username);
            groupEvents = offlineGroupEvents.remove(username);
            connected = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : connected)
            listener.onConnected();
        callback.onSuccess();
        if (missed != null)
            notify(username, EMNotifierEvent.Event.EventOfflineMessage, missed);
        if (groupEvents != null)
            for (Runnable event : groupEvents)
                event.run();
    }

    // there is no push service, so unbindDeviceToken changes nothing
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null)
            callback.onSuccess();
    }

    // connected to the service while a user is signed in
    public boolean isConnected() {
        return getCurrentUser() != null;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    // the chat server drops the session: error is EMError.CONNECTION_CONFLICT when the account
    // signed in on another device, EMError.USER_REMOVED when the account was removed
    public void disconnect(int error) {
        List<EMConnectionListener> connected;
        synchronized (this) {
            connected = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : connected)
            listener.onDisconnected(error);
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    // the nick is not kept by the chat service
    public boolean updateCurrentUserNick(String nick) {
        return getCurrentUser() != null;
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return conversationsOf(currentUser);
    }

    private synchronized Hashtable<String, EMConversation> conversationsOf(String user) {
        Hashtable<String, EMConversation> table = conversations.get(user);
        if (table == null) {
            table = new Hashtable<String, EMConversation>();
            conversations.put(user, table);
        }
        return table;
    }

    private synchronized EMConversation conversationOf(String user, String peer, EMConversationType type) {
        Hashtable<String, EMConversation> table = conversationsOf(user);
        EMConversation conversation = table.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer, type);
            table.put(peer, conversation);
        }
        return conversation;
    }

    public EMConversation getConversation(String username) {
        return getConversationByType(username, groups.containsKey(username) ? EMConversationType.GroupChat : EMConversationType.Chat);
    }

    public EMConversation getConversationByType(String username, EMConversationType type) {
        return conversationOf(getCurrentUser(), username, type);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : new ArrayList<EMConversation>(getAllConversations().values()))
            count += conversation.getUnreadMsgCount();
        return count;
    }

    // deleteMessages false keeps the messages in the store, where loadMoreMsgFromDB finds them
    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        EMConversation conversation;
        synchronized (this) {
            Hashtable<String, EMConversation> table = conversationsOf(currentUser);
            conversation = deleteMessages ? table.remove(username) : table.get(username);
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
                conversation.messages.clear();
            }
        }
        if (conversation != null)
            notify(getCurrentUser(), EMNotifierEvent.Event.EventConversationListChanged, null);
        return conversation != null;
    }

    // the store lives in memory, so loading means keeping the newest messages of each conversation
    public void loadAllConversations() {
        for (EMConversation conversation : new ArrayList<EMConversation>(getAllConversations().values()))
            conversation.reload(LOADED_MESSAGES);
    }

    // the app is in front again; the stand-in shows no notifications of its own
    public void activityResumed() {
    }

    public String getIncomingCallBroadcastAction() {
        return "com.easemob.chat.incomingcall";
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        listeners.put(listener, null);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    // hands an event to the listeners that take it, when it is for the signed-in user
    private void notify(String user, EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            if (user == null || !user.equals(currentUser))
                return;
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet())
                if (entry.getValue() == null || entry.getValue().contains(event))
                    targets.add(entry.getKey());
        }
        for (EMEventListener listener : targets)
            listener.onEvent(new EMNotifierEvent(event, data));
    }

    private void receive(String user, String peer, EMMessage message) {
        conversationOf(user, peer, EMConversationType.values()[message.getChatType().ordinal()]).addMessage(message);
        synchronized (this) {
            if (!user.equals(currentUser)) {
                List<EMMessage> missed = offline.get(user);
                if (missed == null) {
                    missed = new ArrayList<EMMessage>();
                    offline.put(user, missed);
                }
                missed.add(message);
                return;
            }
        }
        notify(user, EMNotifierEvent.Event.EventNewMessage, message);
    }

    // puts a server-made message into the conversation of its receiver (a user) with its sender,
    // or of each member of its receiving group with that group
    public void deliverMessage(EMMessage message) {
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        message.unread = true;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            for (String member : new ArrayList<String>(groups.get(message.getTo()).members))
                receive(member, message.getTo(), message.copyForReceiver());
        } else
            receive(message.getTo(), message.getFrom(), message);
    }

    // sends a message of the signed-in user: it is kept in the sender's conversation and a copy
    // lands in the conversation of each receiver
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String to = message.getTo();
        getConversationByType(to, EMConversationType.values()[message.getChatType().ordinal()]).addMessage(message);
        List<String> receivers = new ArrayList<String>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers.add(to);
        } else {
            EMGroup group = groups.get(to);
            EMChatRoom room = chatRooms.get(to);
            List<String> members = message.getChatType() == EMMessage.ChatType.GroupChat
                    ? (group != null ? group.members : null) : (room != null ? room.members : null);
            if (members == null || !members.contains(message.getFrom())) {
                fail(message, -2000, "not in the group", callback);
                return;
            }
            receivers.addAll(members);
            receivers.remove(message.getFrom());
        }
        if (message.getBody() instanceof FileMessageBody) {
            FileMessageBody body = (FileMessageBody) message.getBody();
            if (!new File(body.getLocalUrl()).exists()) {
                fail(message, -1, "file not found: " + body.getLocalUrl(), callback);
                return;
            }
            body.upload();
            message.progress = 100;
            callback.onProgress(100, null);
        }
        message.status = EMMessage.Status.SUCCESS;
        message.error = 0;
        for (String receiver : receivers)
            receive(receiver, message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : to, message.copyForReceiver());
        callback.onSuccess();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            message.setDelivered(true);
            notify(message.getFrom(), EMNotifierEvent.Event.EventDeliveryAck, message);
        }
    }

    private void fail(EMMessage message, int error, String text, EMCallBack callback) {
        message.status = EMMessage.Status.FAIL;
        message.error = error;
        callback.onError(error, text);
    }

    // the signed-in user has read a message from "from": its sender's copy is acked
    public void ackMessageRead(String from, String msgId) {
        EMConversation conversation = conversationsOf(from).get(getCurrentUser());
        if (conversation == null)
            return;
        for (EMMessage message : new ArrayList<EMMessage>(conversation.store)) {
            if (message.getMsgId().equals(msgId)) {
                message.setAcked(true);
                notify(from, EMNotifierEvent.Event.EventReadAck, message);
            }
        }
    }

    // attachments are local files, so fetching one succeeds when its file is there
    public void asyncFetchMessage(EMMessage message) {
        message.status = new File(((FileMessageBody) message.getBody()).getLocalUrl()).exists()
                ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
    }

    public boolean isSlientMessage(EMMessage message) {
        return "true".equals(message.getStringAttribute("em_ignore_notification", "false"));
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room;
        synchronized (this) {
            room = chatRooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId);
                chatRooms.put(roomId, room);
            }
            if (!room.members.contains(currentUser))
                room.members.add(currentUser);
        }
        callback.onSuccess(room);
    }

    public EMChatRoom getChatRoom(String roomId) {
        return chatRooms.get(roomId);
    }

    public synchronized void leaveChatRoom(String roomId) {
        EMChatRoom room = chatRooms.get(roomId);
        if (room != null)
            room.members.remove(currentUser);
    }

    // the message with this id in the signed-in user's conversations, or null
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : new ArrayList<EMConversation>(getAllConversations().values()))
            for (EMMessage message : new ArrayList<EMMessage>(conversation.store))
                if (message.getMsgId().equals(msgId))
                    return message;
        return null;
    }

    // only one user is signed in at a time, so no room event of another member ever reaches these
    public synchronized void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        chatRoomListeners.add(listener);
    }

    public synchronized void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        chatRoomListeners.remove(listener);
    }

    // attachments are sent as file: URLs, so a download copies that file to the local path
    public void downloadFile(String remoteUrl, String localFilePath, Map<String, String> headers, EMCallBack callback) {
        try {
            Files.copy(Paths.get(URI.create(remoteUrl)), Paths.get(localFilePath), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | IllegalArgumentException e) {
            callback.onError(-1, e.toString());
            return;
        }
        callback.onProgress(100, null);
        callback.onSuccess();
    }
}
