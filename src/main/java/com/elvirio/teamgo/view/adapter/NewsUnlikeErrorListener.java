package com.elvirio.teamgo.view.adapter;

/**
 * Does nothing, so a failed unlike keeps the local state set by onClick.
 */
final class NewsUnlikeErrorListener implements com.android.volley.w {

    final NewsLikeClickListener holder;

    NewsUnlikeErrorListener(NewsLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void a(com.android.volley.ac error) {

    }

}
