/*
 * Click handler for a news card's avatar: it takes the feed at position in the adapter's newsFeeds
 * and opens the own-profile screen when the feed owner is the stored current user, else the
 * other-user profile, passing the owner's numeric id.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;

public final class TribeNewsAvatarClickListener implements View.OnClickListener {
    final TribeNewsAdapter adapter;
    /**
     * Feed index, the list position minus the header row, set by TribeNewsAdapter on every bind.
     */
    int position;
    

    public TribeNewsAvatarClickListener(TribeNewsAdapter adapter) {
        this.adapter = adapter;
    }
    
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        TribeInfo item = (TribeInfo) adapter.newsFeeds.get(position);
        // The current user id here comes from UserStore, whereas FriendItemClickListener compares
        // against the application session id.
        if (item.owner.getUsername().equals(UserStore.getUserId(adapter.context))) {
            intent.setClass(adapter.context, UserProfileActivity.class);
        } else {
            intent.setClass(adapter.context, OtherUserProfileActivity.class);
        }
        Bundle bundle = new Bundle();
        // The username must parse as an int; e.g. "57" becomes the extra 57, and a non-numeric
        // name throws NumberFormatException.
        bundle.putInt("user", Integer.parseInt(item.owner.getUsername()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
