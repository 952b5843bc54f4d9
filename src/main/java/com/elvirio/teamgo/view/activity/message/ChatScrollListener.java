/*
 * Scroll listener for the chat message list that keeps a reference to the chat activity.
 * Registering it adds no scrolling behaviour.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.AbsListView;

final class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    /**
     * Both scroll callbacks do nothing.
     */
    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {

    }
}
