package com.elvirio.teamgo.presenter;

import android.content.Context;

import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.callback.ListResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the local friend list in step with the server. view receives friend search results.
 */
public final class FriendPresenter implements com.android.volley.Response.Listener {
    public final Context context;
    final ListResultCallback view;

    public FriendPresenter(Context context) {
        this(null, context);
    }

    public FriendPresenter(ListResultCallback view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Called once a friend request is accepted: the new friend's profile is fetched and stored.
     */
    public void addFriend(String userId) {
        loadProfile(userId);
    }

    public void loadProfile(String userId) {
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest("https://www.appserver.example/api/profile/" + userId + "/",
                context, this, new FriendSilentErrorListener(this));
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * A profile with is_friend 1 is saved as a friend, in the table and the chat helper's contact
     * map; other profiles are not stored.
     */
    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            JSONObject data = response.getJSONObject("data");
            if (response.getInt("status") == 0 && data.getInt("is_friend") == 1)
                ((EaseHelper) EaseManager.getInstance()).updateContact(ModelParser.parseUser(data.getJSONObject("profile")), 1);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
