package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.ModelParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserNewsfeedResponseListener implements Response.Listener {
    final UserNewsfeedActivity activity;
    /**
     * This is the cursor passed to loadUserNews, not a page index: 0 means refresh, otherwise the
     * id of the last item.
     */
    final int page;

    UserNewsfeedResponseListener(UserNewsfeedActivity userNewsfeedActivity, int i) {
        this.activity = userNewsfeedActivity;
        this.page = i;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            // A non-zero status ends the refresh or load-more as failed; the list stays.
            switch (jSONObject.getInt("status")) {
                case 0:
                    JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("news");
                    // A refresh replaces the list; any other cursor appends.
                    if (this.page == 0) {
                        this.activity.newsList.clear();
                    }
                    for (int i = 0; i < jSONArray.length(); i++) {
                        TribeInfo tribeInfo = new TribeInfo();
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        tribeInfo.avatarUrl = jSONObject2.getString("content");
                        tribeInfo.tribeName = jSONObject2.getString("created");
                        tribeInfo.memberCount = jSONObject2.getInt("likes_count");
                        tribeInfo.page = jSONObject2.getInt("comments_count");
                        tribeInfo.description = jSONObject2.getString("images");
                        tribeInfo.tribeId = jSONObject2.getInt("id");
                        tribeInfo.role = jSONObject2.getInt("rank");
                        // The group is built here from id and name only, not through ModelParser;
                        // other Tribe fields keep their defaults.
                        Tribe tribe = new Tribe();
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("group");
                        tribe.id = jSONObject3.getInt("id");
                        tribe.name = jSONObject3.getString("name");
                        tribeInfo.ownerExtra = tribe;
                        tribeInfo.owner = ModelParser.parseUserProfile(jSONObject2.getJSONObject("user").getJSONObject("profile"));
                        tribeInfo.members = new ArrayList();
                        // The instance is discarded; isLiked is called statically and needs the id
                        // read above.
                        new NewsLikeDao(this.activity.context);
                        tribeInfo.joined = NewsLikeDao.isLiked(tribeInfo.tribeId);
                        this.activity.newsList.add(tribeInfo);
                    }
                    this.activity.listView.setRefreshSuccess("刷新成功");
                    this.activity.listView.enableLoadMore();
                    this.activity.newsAdapter.notifyDataSetChanged();
                    // A batch of fewer than 25 items triggers stopLoadMore(); 25 or more does not.
                    if (jSONArray.length() < 25) {
                        this.activity.listView.stopLoadMore();
                        return;
                    }
                    return;
                default:
                    this.activity.listView.setRefreshFail("刷新失败");
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
