/*
 * Handles a Volley JSON response listing the user's tribes. On status 0 it parses the created and
 * joined arrays into Tribe models, tags each one with a rank, and passes the full list to
 * TribeDao.replaceTribes. Created tribes come first in the list, then joined ones.
 */
package com.elvirio.teamgo.presenter;

import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.ModelParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TribeLoadResponseListener implements com.android.volley.Response.Listener {
    final TribePresenter presenter;

    public TribeLoadResponseListener (TribePresenter tribePresenter) {
        presenter = tribePresenter;
    }

    @Override
    public final void onResponse(Object obj) {
        // Assumes the request delivers a JSONObject; any other type throws ClassCastException
        // here.
        JSONObject response = (JSONObject) obj;
        List tribes = new ArrayList();
        // A missing key or malformed entry throws JSONException, which is swallowed; since the DAO
        // call comes last, a partial list is never stored.
        try {
            if (response.getInt("status") == 0) {
                JSONObject data = response.getJSONObject("data");
                JSONArray createArray = data.getJSONArray("create");
                // rank 200 marks tribes the user created, 0 tribes the user joined
                for (int i = 0; i < createArray.length(); i++) {
                    Tribe tribe = ModelParser.parseGroupDetail(createArray
                            .getJSONObject(i));
                    tribe.myRank = 200;
                    tribes.add(tribe);
                }
                JSONArray joinArray = data.getJSONArray("join");
                for (int j = 0; j < joinArray.length(); j++) {
                    Tribe joinedTribe = ModelParser.parseGroupDetail(joinArray
                            .getJSONObject(j));
                    joinedTribe.myRank = 0;
                    tribes.add(joinedTribe);
                }
                TribeDao.replaceTribes(tribes);
            }
        } catch (JSONException jsonexception) {
        }
    }
}
