/*
 * Applies one page of recommended tribes to TribeRecommendActivity. The listener keeps the page it
 * was created for: page 0 replaces the list and any other page appends. Each row becomes a Tribe
 * with status 0, the adapter is notified, and the row count switches load-more off or on. A
 * non-zero status rolls back pageIndex and marks the load as failed.
 */
package com.elvirio.teamgo.view.activity.tribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.ModelParser;

final class TribeRecommendLoadListener
        implements com.android.volley.Response.Listener {

    final TribeRecommendActivity activity;
    final int page;

    TribeRecommendLoadListener(TribeRecommendActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject json = (JSONObject) response;
        try {
            if (json.getInt("status") == 0) {
                JSONObject tribeData = json.getJSONObject("data");
                if (this.page == 0) {
                    activity.tribes.clear();
                }

                // The "hint" array is only checked for presence. A reply without it throws into
                // the catch before any row is added.
                tribeData.getJSONArray("hint");
                JSONArray arr = tribeData.getJSONArray("list");

                for (int i = 0; i < arr.length(); i++) {
                    Tribe tribe = ModelParser.parseGroupDetail(arr.getJSONObject(i));
                    tribe.status = 0;
                    activity.tribes.add(tribe);
                }

                activity.adapter.notifyDataSetChanged();
                // A reply with 10 rows stops load-more, while one with 25 or more keeps it enabled
                // for the next page.
                if (arr.length() < 25) {
                    activity.listView.stopLoadMore();
                }
                else {
                    activity.listView.enableLoadMore();
                }
            }
            else {
                // A refused page is asked for again by the next load-more.
                activity.pageIndex--;
                activity.listView.setRefreshFail("刷新失败");
            }
        }
        catch (JSONException e) {
            // A parse failure is only printed; pageIndex is not rolled back and the list view gets
            // no failure state.
            e.printStackTrace();
        }
    }
}
