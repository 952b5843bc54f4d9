/*
 * Opens a member's profile when a member row is tapped. It picks the own-profile screen when the
 * member's username equals the session id, and the other-user screen otherwise.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.TeamgoApplication;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;

public final class MemberItemClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    /**
     * MemberListAdapter.getView sets this each time a member row is bound, so a recycled row opens
     * the member it currently shows.
     */
    int position;

    public MemberItemClickListener(MemberListAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        UserModel member = (UserModel) adapter.members.get(position);
        if (member.getUsername().equals(TeamgoApplication.getInstance().getSessionId())) {
            intent.setClass(adapter.context, UserProfileActivity.class);
        } else {
            intent.setClass(adapter.context, OtherUserProfileActivity.class);
        }
        Bundle bundle = new Bundle();
        // The username must be a decimal integer; otherwise parseInt throws NumberFormatException
        // and no screen opens.
        bundle.putInt("user", Integer.parseInt(member.getUsername()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
