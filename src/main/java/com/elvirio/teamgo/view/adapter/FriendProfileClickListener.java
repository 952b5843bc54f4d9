/*
 * Opens a profile from a friend-notification row. It opens the user's own profile if the row's
 * username matches the stored user id, and the other-user profile otherwise.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;

final class FriendProfileClickListener implements View.OnClickListener {

    final UserModel user;
    final NotifyFriendsAdapter adapter;

    FriendProfileClickListener(NotifyFriendsAdapter adapter, UserModel user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        String userId = user.getUsername();

        Intent intent = new Intent();

        // Both sides are compared as strings, so the ids must match in exact text form.
        if (userId.equals(UserStore.getUserId(adapter.context))) {
            intent.setClass(adapter.context, UserProfileActivity.class);
        } else {
            intent.setClass(adapter.context, OtherUserProfileActivity.class);
        }

        Bundle bundle = new Bundle();
        // The username is sent as the int extra "user"; a non-numeric username throws
        // NumberFormatException here, before any activity starts.
        bundle.putInt("user", Integer.parseInt(userId));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
