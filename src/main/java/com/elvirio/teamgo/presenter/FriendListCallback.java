/*
 * Volley listener that parses a friend-search reply into user models and passes them to the
 * presenter's view.
 */
package com.elvirio.teamgo.presenter;

import com.elvirio.teamgo.utils.ModelParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the users found by a friend search (data, each {"profile": ...}) to the search screen.
 */
public final class FriendListCallback implements com.android.volley.Response.Listener {
    final FriendPresenter presenter;

    public FriendListCallback(FriendPresenter friendPresenter) {
        presenter = friendPresenter;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        List users = new ArrayList();
        try {
            // A non-zero status skips parsing, and the view is still called below with an empty
            // list.
            if (response.getInt("status") == 0) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++)
                    users.add(ModelParser.parseUserProfile(data.getJSONObject(i).getJSONObject("profile")));
            }
        } catch (JSONException jsonexception) {
            // A malformed entry stops the loop; entries parsed before it stay in the list that is
            // still delivered below.
            jsonexception.printStackTrace();
        }
        // Reached on every path (good status, bad status or parse error), so the view receives
        // exactly one call per response.
        presenter.view.onItemsLoaded(users);
    }
}
