/*
 * Parses a page of comments from the server reply and appends them to the comments list that
 * NewsDetailActivity's adapter shares, then updates the list's load-more footer. A page holds up
 * to 25 comments, so a shorter page ends paging.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.elvirio.teamgo.model.CommentItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommentListResponseListener implements Response.Listener {
    CommentListResponseListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject rspJson = (JSONObject)response;
        try {
            int code = rspJson.getInt("status");
            // Any status other than 0 leaves both the list and its loading state untouched.
            if(code == 0) {
                JSONArray json = rspJson.getJSONArray("data");
                for(int i = 0; i < json.length(); i++) {
                    JSONObject data = json.getJSONObject(i);
                    
                    CommentItem comment = new CommentItem();
                    comment.content = data.getString("content");
                    comment.commentId = data.getInt("id");
                    try {
                        // A missing or non-integer reply field falls back to -1 instead of
                        // aborting the whole page.
                        comment.replyId = data.getInt("reply");
                    } catch (Exception e) {
                        comment.replyId = -1;
                    }
                    comment.created = data.getString("created");
                    
                    JSONObject user = data.getJSONObject("user");
                    JSONObject userProfile = user.getJSONObject("profile");
                    comment.userId = userProfile.getInt("user");
                    comment.userName = userProfile.getString("nickname");
                    comment.avatar = userProfile.getString("avatar");
                    comment.gender = userProfile.getString("gender");
                    
                    // Each call appends one page after the ones already loaded rather than
                    // replacing them.
                    activity.comments.add(comment);
                }
                
                activity.newsAdapter.notifyDataSetChanged();
                activity.listView.isLoadingMore = false;
                // Fewer than 25 items means the server has no further page. For example, 10
                // comments stop load-more, while exactly 25 re-arm it.
                if(json.length() < 25) {
                    activity.listView.stopLoadMore();
                } else {
                    activity.listView.setLoadMoreSuccess();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    final NewsDetailActivity activity;
}
