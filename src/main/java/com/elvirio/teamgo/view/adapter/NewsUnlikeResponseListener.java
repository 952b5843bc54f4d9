package com.elvirio.teamgo.view.adapter;

/**
 * Ignores the reply, because onClick has already applied the unlike locally.
 */
final class NewsUnlikeResponseListener implements com.android.volley.x {

    final NewsLikeClickListener holder;

    NewsUnlikeResponseListener(NewsLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object response) {

    }

}
