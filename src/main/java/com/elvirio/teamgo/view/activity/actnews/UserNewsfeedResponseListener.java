/*
 * Turns one page of a user's news-feed response into TribeInfo items on UserNewsfeedActivity. On
 * status 0 each entry of data.news is copied field by field, and the author's profile becomes the
 * owner. Members start empty, and the liked flag comes from a local lookup by id. Then the refresh
 * ends as successful, load-more is enabled and the adapter redraws. A page of 0 clears the list
 * first, so a refresh replaces it while other pages append.
 */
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
    final int page;

    UserNewsfeedResponseListener(UserNewsfeedActivity userNewsfeedActivity, int page) {
        this.activity = userNewsfeedActivity;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            // A non-zero status ends the refresh or load-more as failed; the list stays.
            switch (json.getInt("status")) {
                case 0:
                    JSONArray list = json.getJSONObject("data").getJSONArray("news");
                    if (this.page == 0) {
                        this.activity.newsList.clear();
                    }
                    // A JSONException from any missing field ends the loop; items added so far
                    // stay in newsList, but no refresh result is set and the adapter is not
                    // notified.
                    for (int i = 0; i < list.length(); i++) {
                        TribeInfo news = new TribeInfo();
                        JSONObject item = list.getJSONObject(i);
                        news.content = item.getString("content");
                        news.created = item.getString("created");
                        news.likeCount = item.getInt("likes_count");
                        news.commentCount = item.getInt("comments_count");
                        news.images = item.getString("images");
                        news.id = item.getInt("id");
                        news.rank = item.getInt("rank");
                        // Unlike NewsFragmentResponseListener, the tribe is built here from the
                        // group's id and name only, so its other fields keep their defaults and
                        // any extra group data is ignored.
                        Tribe tribe = new Tribe();
                        JSONObject group = item.getJSONObject("group");
                        tribe.id = group.getInt("id");
                        tribe.name = group.getString("name");
                        news.tribe = tribe;
                        news.owner = ModelParser.parseUserProfile(item.getJSONObject("user").getJSONObject("profile"));
                        news.members = new ArrayList();
                        new NewsLikeDao(this.activity.context);
                        news.liked = NewsLikeDao.isLiked(news.id);
                        this.activity.newsList.add(news);
                    }
                    this.activity.listView.setRefreshSuccess("刷新成功");
                    this.activity.listView.enableLoadMore();
                    this.activity.newsAdapter.notifyDataSetChanged();
                    // A batch of fewer than 25 items triggers stopLoadMore(); 25 or more does not.
                    if (list.length() < 25) {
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
