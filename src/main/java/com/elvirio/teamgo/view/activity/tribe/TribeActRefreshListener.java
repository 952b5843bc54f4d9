/*
 * Refresh handler for TribeActFragment. It always loads with index 0, which
 * TribeActResponseListener treats as a first page that clears the list.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class TribeActRefreshListener implements LoadMoreListener {

    final TribeActFragment fragment;

    TribeActRefreshListener(TribeActFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad() {
        fragment.loadPage(0);
    }
}
