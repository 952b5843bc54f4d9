/*
 * Turns one page of tribe news into TribeInfo objects appended to TribeNewsFragment's newsList.
 * Each entry gets its counts, images, rank, group, poster profile and local liked flag, then the
 * list is redrawn. A page of fewer than 25 stops load-more. A non-zero status ends the load as
 * failed.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.ModelParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TribeNewsResponseListener implements Response.Listener {
   final TribeNewsFragment fragment;

   TribeNewsResponseListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject json = (JSONObject)response;
        try {
            switch (json.getInt("status")) {
                case 0:
                    JSONObject data = json.getJSONObject("data");
                    // Each news entry goes into a TribeInfo. likes_count goes to likeCount and
                    // comments_count to commentCount.
                    JSONArray newsArray = data.getJSONArray("news");
                    // Entries are added in reply order. The last one's id becomes the cursor for
                    // the next loadNews call.
                    for (int i = 0; i < newsArray.length(); i++) {
                        TribeInfo news = new TribeInfo();
                        JSONObject item = newsArray.getJSONObject(i);
                        news.content = item.getString("content");
                        news.created = item.getString("created");
                        news.likeCount = item.getInt("likes_count");
                        news.commentCount = item.getInt("comments_count");
                        news.images = item.getString("images");
                        news.rank = item.getInt("rank");
                        news.id = item.getInt("id");
                        // A fresh Tribe for each entry, separate from the fragment's tribe object.
                        Tribe group = new Tribe();
                        JSONObject groupJson = item.getJSONObject("group");
                        group.id = groupJson.getInt("id");
                        group.name = groupJson.getString("name");
                        // tribe holds the entry's group with only id and name filled. owner
                        // holds the poster's profile.
                        news.tribe = group;
                        news.owner = ModelParser.parseUserProfile(item.getJSONObject("user").getJSONObject("profile"));
                        news.members = new ArrayList();
                        new NewsLikeDao(fragment.context);
                        // liked holds whether this news id is marked liked in NewsLikeDao.
                        news.liked = NewsLikeDao.isLiked(news.id);
                        // Each entry is added as soon as it is parsed. A JSONException on a later
                        // entry leaves the earlier ones in newsList without an adapter refresh.
                        this.fragment.newsList.add(news);
                    }
                    // Load-more is marked successful first, and a short page then stops it below.
                    this.fragment.listView.setLoadMoreSuccess();
                    this.fragment.newsAdapter.notifyDataSetChanged();
                    // Example: 10 entries stop load-more; 25 entries fall through to the break and
                    // keep it open.
                    if (newsArray.length() < 25) {
                        this.fragment.listView.stopLoadMore();
                        return;
                    }
                    break;
                // A non-zero status adds nothing and leaves newsList as it was.
                default:
                    this.fragment.listView.setRefreshFail("刷新失败");
                    return;
            }
        } catch (JSONException e) {
            // A parse error neither ends the load as failed nor stops load-more.
            e.printStackTrace();
        }
    }
}
