/*
 * Turns one page of the news-feed response into TribeInfo items on NewsFragment. On status 0 each
 * entry of data.news is copied field by field. The group is parsed as a tribe summary and the
 * author's profile as the owner. Members start as an empty list, and the liked flag is looked up
 * locally by id. Then the refresh ends as successful, load-more is enabled and the adapter is told
 * to redraw. A page of 0 clears the list first, so a refresh replaces it while other pages append.
 */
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
    final int page;
    final NewsFragment fragment;

    NewsFragmentResponseListener(NewsFragment newsFragment, int page) {
        this.fragment = newsFragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            // Any status other than 0 ends the refresh or load-more as failed; the list stays.
            switch (json.getInt("status")) {
                case 0:
                    JSONArray list = json.getJSONObject("data").getJSONArray("news");
                    if (this.page == 0) {
                        this.fragment.newsList.clear();
                    }
                    // A missing or mistyped field throws JSONException and ends the loop: items
                    // added so far stay in newsList, but no refresh result is set and the adapter
                    // is not notified.
                    for (int i = 0; i < list.length(); i++) {
                        TribeInfo news = new TribeInfo();
                        JSONObject item = list.getJSONObject(i);
                        news.content = item.getString("content");
                        news.created = item.getString("created");
                        news.likeCount = item.getInt("likes_count");
                        news.commentCount = item.getInt("comments_count");
                        news.images = item.getString("images");
                        news.rank = item.getInt("rank");
                        news.id = item.getInt("id");
                        news.tribe = ModelParser.parseGroupSummary(item.getJSONObject("group"));
                        news.owner = ModelParser.parseUserProfile(item.getJSONObject("user").getJSONObject("profile"));
                        news.members = new ArrayList();
                        new NewsLikeDao(this.fragment.context);
                        news.liked = NewsLikeDao.isLiked(news.id);
                        this.fragment.newsList.add(news);
                    }
                    this.fragment.newsListView.setRefreshSuccess("刷新成功");
                    this.fragment.newsListView.enableLoadMore();
                    this.fragment.newsAdapter.notifyDataSetChanged();
                    // 25 is compared with the batch size; a full batch of 25 skips stopLoadMore().
                    if (list.length() < 25) {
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
