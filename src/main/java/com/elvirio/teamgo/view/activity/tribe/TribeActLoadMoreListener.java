package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class TribeActLoadMoreListener implements LoadMoreListener {

    final TribeActFragment fragment;

    TribeActLoadMoreListener(TribeActFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad() {
        // Paging continues from the last item's id, not from a page count. An empty list starts
        // at 0.
        int index = fragment.activities.size() == 0 ? 0 : fragment.activities.get(fragment.activities.size() - 1).id;
        fragment.loadPage(index);
    }
}
