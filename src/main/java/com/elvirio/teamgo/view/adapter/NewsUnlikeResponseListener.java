/*
 * Volley success callback for the unlike request; the local state was already changed by the tap.
 */
package com.elvirio.teamgo.view.adapter;

final class NewsUnlikeResponseListener implements com.android.volley.Response.Listener {

    final NewsLikeClickListener likeClick;

    NewsUnlikeResponseListener(NewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onResponse(Object response) {

    }

}
