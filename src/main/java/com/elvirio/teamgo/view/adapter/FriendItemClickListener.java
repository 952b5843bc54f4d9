/*
 * Click handler for one friend-search row: it reads the user at position from the adapter's list
 * and opens either the own-profile screen or the other-user profile screen, passing that user's
 * numeric id.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.TeamgoApplication;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;

public final class FriendItemClickListener implements View.OnClickListener {
    final FriendSearchAdapter adapter;
    /**
     * Set by FriendSearchAdapter.getView on every bind, because a recycled row keeps its listener
     * and must point at the user now shown.
     */
    int position;
    public FriendItemClickListener(FriendSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent();
        UserModel item = (UserModel) adapter.users.get(position);
        // The own profile is chosen only when the row's username equals the application's session
        // id.
        if (item.getUsername().equals(TeamgoApplication.getInstance().getSessionId())) {
            intent.setClass(adapter.context, UserProfileActivity.class);
        } else {
            intent.setClass(adapter.context, OtherUserProfileActivity.class);
        }
        Bundle bundle = new Bundle();
        // The username must parse as an int; e.g. "1024" is passed as 1024, while a non-numeric
        // name throws NumberFormatException.
        bundle.putInt("user", Integer.parseInt(item.getUsername()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);

    }
}
