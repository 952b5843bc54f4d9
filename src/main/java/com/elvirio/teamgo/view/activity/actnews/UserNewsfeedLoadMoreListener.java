/*
 * Load-more handler for one user's news feed: loadUserNews gets that user's uid and the last
 * loaded item's id as cursor, or 0 when the list is empty, as a refresh sends.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.widget.LoadMoreListener;

final class UserNewsfeedLoadMoreListener implements LoadMoreListener {
    final UserNewsfeedActivity activity;

    UserNewsfeedLoadMoreListener(UserNewsfeedActivity userNewsfeedActivity) {
        this.activity = userNewsfeedActivity;
    }

    @Override
    public final void onLoad() {
        this.activity.loadUserNews(this.activity.uid, this.activity.newsList.size() == 0 ? 0 : ((TribeInfo) this.activity.newsList.get(this.activity.newsList.size() - 1)).id);
    }
}
