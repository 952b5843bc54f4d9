/*
 * Parses a tribe list response and, on status 0, hands every created and joined tribe to
 * TribeDao.saveTribes, created ones first. It builds the same list as TribeLoadResponseListener
 * but calls saveTribes instead of replaceTribes, and it logs parse errors rather than swallowing
 * them.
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

final class TribeSyncResponseListener implements com.android.volley.Response.Listener {
    final TribePresenter presenter;

    TribeSyncResponseListener(TribePresenter tribePresenter) {
        presenter = tribePresenter;
    }

    @Override
        public final void onResponse(Object obj) {
            // The response must be a JSONObject; any other type fails the cast before the try
            // block.
            JSONObject response = (JSONObject) obj;
            List list = new ArrayList();
            try {
                if (response.getInt("status") == 0) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray created = data.getJSONArray("create");
                    // rank 200 marks tribes the user created, 0 tribes the user joined
                    for (int loop = 0; loop < created.length(); loop++) {
                        Tribe createdTribe = ModelParser.parseGroupDetail(created.getJSONObject(loop));
                        createdTribe.myRank = 200;
                        list.add(createdTribe);
                    }

                    JSONArray joined = data.getJSONArray("join");
                    for (int loop = 0; loop < joined.length(); loop++) {
                        Tribe tribeModel = ModelParser.parseGroupDetail(joined.getJSONObject(loop));
                        tribeModel.myRank = 0;
                        list.add(tribeModel);
                    }

                    // Reached only after both arrays parse fully, so a JSONException in any entry
                    // stores nothing; a non-zero status also stores nothing.
                    TribeDao.saveTribes(list);
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
    }
