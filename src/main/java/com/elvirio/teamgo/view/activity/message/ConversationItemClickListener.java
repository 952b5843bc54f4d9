/*
 * Opens the screen for a tapped conversation in the message list. Tapping the conversation whose
 * user name equals the session id only shows a toast. The reserved names "NOTIFY_NEWS" and
 * "NOTIFY_FRIENDS" go to the two notification screens, and any other conversation opens
 * ChatActivity with extras that tell a chat room, a group or a single chat apart.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.elvirio.teamgo.TeamgoApplication;

/**
 * 会话列表项click listener
 */
final class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    ConversationItemClickListener(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // 进入聊天页面
        final EMConversation conversation = (EMConversation) fragment.adapter.getItem(position);
        final String username = conversation.getUserName();
        TeamgoApplication.getInstance();
        if (username.equals(TeamgoApplication.getSessionId())) {
            Toast.makeText(fragment.getActivity(), "别自言自语...", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent;
        if (username.equals("NOTIFY_NEWS")) {
            intent = new Intent(fragment.getActivity(), NewsNotificationActivity.class);
        } else if (username.equals("NOTIFY_FRIENDS")) {
            intent = new Intent(fragment.getActivity(), FriendsNotificationActivity.class);
        } else {
            intent = new Intent(fragment.getActivity(), ChatActivity.class);
            // Chat rooms and groups both pass the conversation name as "groupId" and differ only
            // in chatType, 3 versus 2; single chats pass it as "userId" and set no chatType.
            if (conversation.isGroup()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    // 聊天室
                    intent.putExtra("chatType", 3);
                    intent.putExtra("groupId", username);
                } else {
                    // 群聊
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupId", username);
                }
            } else {
                // 单聊
                intent.putExtra("userId", username);
            }
        }
        fragment.startActivity(intent);
    }
}
