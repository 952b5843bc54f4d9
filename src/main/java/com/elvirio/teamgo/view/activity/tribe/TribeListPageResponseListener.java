/*
 * Applies one page of the tribe list to TribeListActivity. Page 0 replaces the list, and later
 * pages append to it. A full page of 25 keeps load-more open. A refused or malformed reply steps
 * the shared page counter back so that the same page is asked for again.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.ModelParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TribeListPageResponseListener implements Response.Listener {
   final TribeListActivity activity;

   /**
    * This is the page this request was made for, fixed at construction. It can differ from
    * activity.page if the counter moves before the reply arrives.
    */
   final int page;

   TribeListPageResponseListener(TribeListActivity activity, int page) {
      this.activity = activity;
      this.page = page;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject json = (JSONObject)response;
        try {
            switch (json.getInt("status")) {
                case 0:
                    JSONArray tribeArray = json.getJSONArray("data");
                    // Only the first page clears the list, so a reload from page 0 doesn't
                    // duplicate tribes.
                    if (this.page == 0) {
                        this.activity.tribes.clear();
                    }
                    for (int i = 0; i < tribeArray.length(); i++) {
                        Tribe tribe = ModelParser.parseGroupDetail(tribeArray.getJSONObject(i));
                        this.activity.tribes.add(tribe);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                    // Fewer than 25 entries counts as the last page. With 24 entries, load-more
                    // stops; with exactly 25, it stays open and an empty next page then stops it.
                    if (tribeArray.length() < 25) {
                        this.activity.listView.stopLoadMore();
                        return;
                    }
                    this.activity.listView.setLoadMoreSuccess();
                    return;
                // Any other status leaves the list as it is; the next load-more asks for the page again.
                default:
                    this.activity.page--;
                    this.activity.listView.setRefreshFail("刷新失败");
                    return;
            }
        } catch (JSONException e) {
            // A parse error can come after some tribes were already added, and those stay in the
            // list without an adapter refresh.
            e.printStackTrace();
            this.activity.page--;
            this.activity.listView.setRefreshFail("刷新失败");
        }
    }
}
