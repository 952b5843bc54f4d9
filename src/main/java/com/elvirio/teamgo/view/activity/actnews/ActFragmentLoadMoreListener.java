package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.widget.LoadMoreListener;

final class ActFragmentLoadMoreListener implements LoadMoreListener {
    final ActFragment fragment;

    ActFragmentLoadMoreListener(ActFragment actFragment) {
        this.fragment = actFragment;
    }

    @Override
    public final void onLoad() {
        // Uses the last item's id as the cursor. An empty list passes 0, which acts as a
        // refresh.
        this.fragment.loadPage(this.fragment.items.size() == 0 ? 0 : ((UserInfo) this.fragment.items.get(this.fragment.items.size() - 1)).id);
    }
}
