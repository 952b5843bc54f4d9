/*
 * Turns the post-detail reply into NewsDetailActivity's news model, sets its liked flag from the
 * local like store, and only then builds and attaches the detail adapter. The adapter shares the
 * activity's comments list, so comment pages added later show up after notifyDataSetChanged.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.view.adapter.NewsDetailAdapter;

import org.json.JSONObject;

final class NewsDetailResponseListener implements Response.Listener {
    NewsDetailResponseListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject rspJson = (JSONObject)response;
        try {
            int code = rspJson.getInt("status");
            if(code == 0) {
                JSONObject json = rspJson.getJSONObject("data");
                activity.news = ModelParser.parsePost(json);
                NewsLikeDao dao = new NewsLikeDao(activity.context);
                // The liked flag comes from the local database, not from the server reply.
                activity.news.liked = dao.isLiked(activity.news.id);
                activity.newsAdapter = new NewsDetailAdapter(activity.context, activity.comments, activity.news);
                activity.listView.setAdapter(activity.newsAdapter);
            } else if(code == 1) {  //动态已删除
                Toast.makeText(activity.context, "该动态已删除", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } catch (Exception e) {}
    }
    
    final NewsDetailActivity activity;
}
