/*
 * Load-more handler for the news list: loadNews gets the last loaded item's id as the cursor, or 0
 * when the list is empty, the same value a refresh sends.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.widget.LoadMoreListener;

final class NewsFragmentLoadMoreListener implements LoadMoreListener {
    final NewsFragment fragment;

    NewsFragmentLoadMoreListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onLoad() {
        this.fragment.loadNews(this.fragment.newsList.size() == 0 ? 0 : ((TribeInfo) this.fragment.newsList.get(this.fragment.newsList.size() - 1)).id);
    }
}
