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

   TribeNewsResponseListener(TribeNewsFragment paramTribeNewsFragment) {
      this.fragment = paramTribeNewsFragment;
   }

   @Override
   public final void onResponse(Object paramObject) {
      JSONObject localJSONObject1 = (JSONObject)paramObject;
        try {
            switch (localJSONObject1.getInt("status")) {
                case 0:
                    JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
                    // Each news entry goes into a TribeInfo with fields reused. content goes to
                    // avatarUrl, created to tribeName, likes_count to memberCount, comments_count
                    // to page, images to description, rank to role and id to tribeId.
                    JSONArray localJSONArray = localJSONObject2.getJSONArray("news");
                    for (int i = 0; i < localJSONArray.length(); i++) {
                        TribeInfo localTribeInfo = new TribeInfo();
                        JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
                        localTribeInfo.avatarUrl = localJSONObject3.getString("content");
                        localTribeInfo.tribeName = localJSONObject3.getString("created");
                        localTribeInfo.memberCount = localJSONObject3.getInt("likes_count");
                        localTribeInfo.page = localJSONObject3.getInt("comments_count");
                        localTribeInfo.description = localJSONObject3.getString("images");
                        localTribeInfo.role = localJSONObject3.getInt("rank");
                        localTribeInfo.tribeId = localJSONObject3.getInt("id");
                        Tribe localTribeExtra = new Tribe();
                        JSONObject localJSONObject4 = localJSONObject3.getJSONObject("group");
                        localTribeExtra.id = localJSONObject4.getInt("id");
                        localTribeExtra.name = localJSONObject4.getString("name");
                        // ownerExtra holds the entry's group with only id and name filled. owner
                        // holds the poster's profile.
                        localTribeInfo.ownerExtra = localTribeExtra;
                        localTribeInfo.owner = ModelParser.parseUserProfile(localJSONObject3.getJSONObject("user").getJSONObject("profile"));
                        localTribeInfo.members = new ArrayList();
                        new NewsLikeDao(fragment.context);
                        // joined holds whether this news id is marked liked in NewsLikeDao.
                        localTribeInfo.joined = NewsLikeDao.isLiked(localTribeInfo.tribeId);
                        this.fragment.newsList.add(localTribeInfo);
                    }
                    // A short batch then ends load-more through stopLoadMore. A full batch of 25
                    // keeps it on.
                    this.fragment.listView.setLoadMoreSuccess();
                    this.fragment.newsAdapter.notifyDataSetChanged();
                    if (localJSONArray.length() < 25) {
                        this.fragment.listView.stopLoadMore();
                        return;
                    }
                    break;
                default:
                    this.fragment.listView.setRefreshFail("刷新失败");
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
