/*
 * Opens the group chat for the activity shown on the detail screen, passing chat type 2 and the
 * chatGroupId of the activity model that ActDetailLoadListener stores on the screen when the
 * details load.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.view.activity.message.ChatActivity;

final class ActChatClickListener implements View.OnClickListener {
    final ActDetailActivity activity;

    ActChatClickListener(ActDetailActivity actDetailActivity) {
        this.activity = actDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, ChatActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", this.activity.activity.chatGroupId);
        this.activity.startActivity(intent);
    }
}
