/*
 * Load-more callback for NewsDetailActivity's list; it asks the activity to load comments again.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class NewsRefreshListener implements LoadMoreListener {
    NewsRefreshListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoad() {
        activity.loadComments();
    }
    
    final NewsDetailActivity activity;
}
