/*
 * Pull-to-refresh handler for the news list; it calls loadNews with cursor 0, the value load-more
 * sends for an empty list.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class NewsFragmentRefreshListener implements LoadMoreListener {
    final NewsFragment fragment;

    NewsFragmentRefreshListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onLoad() {
        this.fragment.loadNews(0);
    }
}
