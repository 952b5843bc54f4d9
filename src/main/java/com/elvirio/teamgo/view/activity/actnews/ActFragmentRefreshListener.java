/*
 * Pull-to-refresh handler for the activity list that reloads from cursor 0, the value the
 * load-more handler also uses for an empty list.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class ActFragmentRefreshListener implements LoadMoreListener {
    final ActFragment fragment;

    ActFragmentRefreshListener(ActFragment actFragment) {
        this.fragment = actFragment;
    }

    @Override
    public final void onLoad() {
        this.fragment.loadPage(0);
    }
}
