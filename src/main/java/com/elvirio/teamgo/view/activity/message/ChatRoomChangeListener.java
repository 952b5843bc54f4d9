/*
 * Closes the chat screen on Easemob chat room events, either when the open room is destroyed or
 * when the current user is kicked from it. Member join and exit events are ignored.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

final class ChatRoomChangeListener implements EMChatRoomChangeListener {
    final ChatActivity activity;

    ChatRoomChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChatRoomDestroyed(String roomId, String roomName) {
        if (roomId.equals(activity.toChatId)) {
            activity.finish();
        }
    }

    @Override
    public final void onMemberExited(String roomId, String roomName, String participant) {

    }

    @Override
    public final void onMemberJoined(String roomId, String participant) {

    }

    @Override
    public final void onMemberKicked(String roomId, String roomName, String participant) {
        // Both checks must pass, so kicking another member, or a kick in a different room, leaves
        // the screen open.
        if (roomId.equals(activity.toChatId)
                && EMChatManager.getInstance().getCurrentUser().equals(participant)) {
            // The room is left through the SDK before the activity finishes.
            EMChatManager.getInstance().leaveChatRoom(activity.toChatId);
            activity.finish();
        }
    }
}
