/*
 * Volley listener that parses a friends reply into user models and writes them to the local user
 * table through UserDao; it calls no view.
 */
package com.elvirio.teamgo.presenter;

import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.utils.ModelParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the friends in data (each {"profile": ...}) in the local friend list.
 */
public final class FriendsListCallback implements com.android.volley.Response.Listener {
    final FriendPresenter presenter;

    public FriendsListCallback(FriendPresenter friendPresenter) {
        presenter = friendPresenter;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        List friends = new ArrayList();
        try {
            // A non-zero status writes nothing.
            if (response.getInt("status") == 0) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++)
                    friends.add(ModelParser.parseUserProfile(data.getJSONObject(i).getJSONObject("profile")));
                // Saved only after every entry has parsed; a JSON error in any entry jumps to the
                // catch, so no partial list is written.
                UserDao.saveUsers(friends);
            }
        } catch (JSONException jsonexception) {
            // Errors are only logged; nothing tells the caller that the sync failed.
            jsonexception.printStackTrace();
        }
    }
}
