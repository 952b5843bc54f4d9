/*
 * Refreshes MyActActivity by loading with 0, the page value that MyActListResponseListener treats
 * as a fresh start and clears the list for.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class MyActRefreshListener implements LoadMoreListener {
    MyActRefreshListener(MyActActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoad() {
        activity.loadPage(0);
    }
    
    final MyActActivity activity;
}
