package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class CommentLoadMoreListener implements LoadMoreListener {
    CommentLoadMoreListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoad() {
        activity.loadComments();
    }
    
    final NewsDetailActivity activity;
}
