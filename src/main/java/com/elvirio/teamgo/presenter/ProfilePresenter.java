/*
 * Builds a profile request for a user id and adds it to the shared Volley queue; the caller's
 * listeners get the reply.
 */
package com.elvirio.teamgo.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

public final class ProfilePresenter {
    final Context context;

    public ProfilePresenter(Context context) {
        this.context = context;
    }

    /**
     * The reply carries data.profile, and for another user also is_friend, groups and news.
     */
    public void loadProfile(int userId, Response.Listener listener, Response.ErrorListener errorListener) {
        // Same endpoint as FriendPresenter.loadProfile. The id is appended as it is, so id 42
        // gives a path ending in "profile/42/".
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest("https://www.appserver.example/api/profile/" + userId + "/",
                context, listener, errorListener);
        VolleyHelper.getRequestQueue().add(request);
    }
}
