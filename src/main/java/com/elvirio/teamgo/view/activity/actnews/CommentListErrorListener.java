/*
 * When a comment-list request fails, this ends the list's load-more state so the footer stops
 * waiting; comments already shown stay in place.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CommentListErrorListener implements Response.ErrorListener {
    CommentListErrorListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
        activity.listView.stopLoadMore();
    }
    
    final NewsDetailActivity activity;
}
