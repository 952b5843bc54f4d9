package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.ModelParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NewsFragmentResponseListener implements Response.Listener {
    /**
     * This is not a page number but the cursor given to loadNews: 0 for a refresh, otherwise the
     * last item's id.
     */
    final int page;
    final NewsFragment fragment;

    NewsFragmentResponseListener(NewsFragment newsFragment, int i) {
        this.fragment = newsFragment;
        this.page = i;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            // Any status other than 0 ends the refresh or load-more as failed; the list stays.
            switch (jSONObject.getInt("status")) {
                case 0:
                    JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("news");
                    // Only a refresh replaces the list; a load-more appends after the existing
                    // items.
                    if (this.page == 0) {
                        this.fragment.newsList.clear();
                    }
                    for (int i = 0; i < jSONArray.length(); i++) {
                        TribeInfo tribeInfo = new TribeInfo();
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        tribeInfo.avatarUrl = jSONObject2.getString("content");
                        tribeInfo.tribeName = jSONObject2.getString("created");
                        tribeInfo.memberCount = jSONObject2.getInt("likes_count");
                        tribeInfo.page = jSONObject2.getInt("comments_count");
                        tribeInfo.description = jSONObject2.getString("images");
                        tribeInfo.role = jSONObject2.getInt("rank");
                        tribeInfo.tribeId = jSONObject2.getInt("id");
                        tribeInfo.ownerExtra = ModelParser.parseGroupSummary(jSONObject2.getJSONObject("group"));
                        tribeInfo.owner = ModelParser.parseUserProfile(jSONObject2.getJSONObject("user").getJSONObject("profile"));
                        tribeInfo.members = new ArrayList();
                        // The instance is not kept; isLiked is called statically after it.
                        new NewsLikeDao(this.fragment.context);
                        // Uses the id parsed above, so id must be read before this call.
                        tribeInfo.joined = NewsLikeDao.isLiked(tribeInfo.tribeId);
                        this.fragment.newsList.add(tribeInfo);
                    }
                    this.fragment.newsListView.setRefreshSuccess("刷新成功");
                    this.fragment.newsListView.enableLoadMore();
                    this.fragment.newsAdapter.notifyDataSetChanged();
                    // 25 is compared with the batch size; a full batch of 25 skips stopLoadMore().
                    if (jSONArray.length() < 25) {
                        this.fragment.newsListView.stopLoadMore();
                        return;
                    }
                    return;
                default:
                    this.fragment.newsListView.setRefreshFail("刷新失败");
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
