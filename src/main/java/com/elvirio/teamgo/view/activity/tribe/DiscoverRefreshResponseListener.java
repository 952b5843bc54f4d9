/*
 * Applies one page of the discover tribe list to DiscoverFragment. The listener keeps the page it
 * was created for: page 0 replaces the list and any other page appends to it. Each row becomes a
 * Tribe with status 0, the adapter is notified, and the row count switches load-more off or on. A
 * non-zero status rolls back the fragment's page counter and marks the load as failed.
 */
package com.elvirio.teamgo.view.activity.tribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.ModelParser;

final class DiscoverRefreshResponseListener
        implements Response.Listener {

    final DiscoverFragment fragment;
    final int page;

    DiscoverRefreshResponseListener(DiscoverFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject json = (JSONObject) response;
        try {
            if (json.getInt("status") == 0) {
                JSONObject tribeData = json.getJSONObject("data");
                if (this.page == 0) {
                    fragment.tribes.clear();
                }

                // The "hint" array is only checked for presence. A reply without it throws into
                // the catch before any row is added.
                tribeData.getJSONArray("hint");
                JSONArray arr = tribeData.getJSONArray("list");

                for (int i = 0; i < arr.length(); i++) {
                    Tribe tribe = ModelParser.parseGroupDetail(arr.getJSONObject(i));
                    tribe.status = 0;
                    fragment.tribes.add(tribe);
                }

                fragment.adapter.notifyDataSetChanged();
                // The row count decides load-more: a reply with 10 rows stops it, while 25 or more
                // keep it enabled.
                if (arr.length() < 25) {
                    fragment.listView.stopLoadMore();
                }
                else {
                    fragment.listView.enableLoadMore();
                }
            }
            else {
                // A refused page is asked for again by the next load-more.
                fragment.page--;
                fragment.listView.setRefreshFail("刷新失败");
            }
        }
        catch (JSONException e) {
            // A parse failure is only printed; the page counter is not rolled back and the list
            // view gets no failure state.
            e.printStackTrace();
        }
    }
}
