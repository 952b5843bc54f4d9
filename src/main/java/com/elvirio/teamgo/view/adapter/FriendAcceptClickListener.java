/*
 * Handles a tap on a friend-request accept button by POSTing an authenticated request with
 * requestId in its path. The success and error listeners are given this object, so they reach the
 * row's holder and user through its fields.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;

import com.android.volley.Request;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

final class FriendAcceptClickListener implements View.OnClickListener {

    final NotifyFriendsAdapter adapter;
    final NotifyFriendsViewHolder holder;
    final UserModel user;
    /**
     * requestId is appended to the URL as is, so it must already be a valid path segment.
     */
    final String requestId;

    FriendAcceptClickListener(NotifyFriendsAdapter adapter, String requestId, NotifyFriendsViewHolder holder, UserModel user) {
        this.adapter = adapter;
        this.requestId = requestId;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
                Request.Method.POST,
                "https://www.social.example/api/friends/request/accept/" + requestId + "/",
                null, adapter.context,
                new FriendAcceptResponseListener(this),
                new FriendAcceptErrorListener(this));

        VolleyHelper.getRequestQueue().add(req);
    }
}
