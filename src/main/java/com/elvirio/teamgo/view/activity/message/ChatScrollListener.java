package com.elvirio.teamgo.view.activity.message;

import android.widget.AbsListView;

final class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    private ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * The marker argument is ignored and it just delegates. Both scroll callbacks do nothing.
     */
    ChatScrollListener(ChatActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {

    }
}
