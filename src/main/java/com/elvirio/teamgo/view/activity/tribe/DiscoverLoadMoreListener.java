/*
 * Each load-more raises the fragment's page first and then requests that new value, so from page 0
 * it asks for page 1.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class DiscoverLoadMoreListener implements LoadMoreListener {

    final DiscoverFragment fragment;

    DiscoverLoadMoreListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad() {
        fragment.page++;
        fragment.loadTribes(fragment.page);
    }
};
