package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.ModelParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TribeListPageResponseListener implements Response.Listener {
   final TribeListActivity activity;

   final int page;

   TribeListPageResponseListener(TribeListActivity paramTribeListActivity, int paramInt) {
      this.activity = paramTribeListActivity;
      this.page = paramInt;
   }

   @Override
   public final void onResponse(Object paramObject) {
      JSONObject localJSONObject = (JSONObject)paramObject;
        try {
            switch (localJSONObject.getInt("status")) {
                case 0:
                    JSONArray localJSONArray = localJSONObject.getJSONArray("data");
                    // Page 0 replaces the list. Later pages append to it.
                    if (this.page == 0) {
                        this.activity.tribes.clear();
                    }
                    for (int i = 0; i < localJSONArray.length(); i = 1 + i) {
                        Tribe localTribe = ModelParser.parseGroupDetail(localJSONArray.getJSONObject(i));
                        this.activity.tribes.add(localTribe);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                    // A batch under 25 entries ends load-more. Exactly 25 leaves it on, so a final
                    // full batch is followed by one more request.
                    if (localJSONArray.length() < 25) {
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
            e.printStackTrace();
            this.activity.page--;
            this.activity.listView.setRefreshFail("刷新失败");
        }
    }
}
