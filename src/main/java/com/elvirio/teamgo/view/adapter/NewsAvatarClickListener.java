/*
 * Opens a profile when the avatar on a news feed row is tapped. The row owner's username is
 * compared with the logged-in user id to choose the own or the other profile screen, and that
 * username goes along as an int extra.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;

public final class NewsAvatarClickListener implements View.OnClickListener {
    /**
     * Reassigned by NewsFeedAdapter.getView on every bind, because one listener lives as long as
     * its recycled row view.
     */
    int position;
    final NewsFeedAdapter adapter;

    public NewsAvatarClickListener(NewsFeedAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        TribeInfo news = adapter.data.get(position);
        if (news.owner.getUsername().equals(UserStore.getUserId(adapter.context)))
            intent.setClass(adapter.context, UserProfileActivity.class);
        else
            intent.setClass(adapter.context, OtherUserProfileActivity.class);
        Bundle bundle = new Bundle();
        // A username that is not a decimal number throws NumberFormatException here, and no screen
        // opens.
        bundle.putInt("user", Integer.parseInt(news.owner.getUsername()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
