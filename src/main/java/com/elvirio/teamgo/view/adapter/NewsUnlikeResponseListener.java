package com.elvirio.teamgo.view.adapter;

/**
 * Ignores the reply, because onClick has already applied the unlike locally.
 */
final class NewsUnlikeResponseListener implements com.android.volley.Response.Listener {

    final NewsLikeClickListener holder;

    NewsUnlikeResponseListener(NewsLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object response) {

    }

}
