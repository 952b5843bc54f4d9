/*
 * Opens a profile when a chat avatar is tapped. The sender of the bound message decides between
 * the user's own profile screen and another user's profile, and the sender id is passed along as
 * an int extra.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;

final class AvatarClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final EMMessage message;

    AvatarClickListener(MessageAdapter adapter, EMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        String username = message.getFrom();
        Intent intent = new Intent();
        // The sender is compared with the stored id of the logged-in user, and a match opens the
        // own-profile screen.
        if (username.equals(UserStore.getUserId(adapter.context)))
            intent.setClass(adapter.context, UserProfileActivity.class);
        else
            intent.setClass(adapter.context, OtherUserProfileActivity.class);
        Bundle bundle = new Bundle();
        // The sender name is parsed as a decimal int, so a non-numeric sender throws
        // NumberFormatException here and no screen opens.
        bundle.putInt("user", Integer.parseInt(username));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
