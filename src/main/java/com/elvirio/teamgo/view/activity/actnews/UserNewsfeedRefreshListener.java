/*
 * Pull-to-refresh handler for one user's news feed; it reloads that user's news from cursor 0, the
 * value load-more sends for an empty list.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.widget.LoadMoreListener;

final class UserNewsfeedRefreshListener implements LoadMoreListener {
    final UserNewsfeedActivity activity;

    UserNewsfeedRefreshListener(UserNewsfeedActivity userNewsfeedActivity) {
        this.activity = userNewsfeedActivity;
    }

    @Override
    public final void onLoad() {
        this.activity.loadUserNews(this.activity.uid, 0);
    }
}
