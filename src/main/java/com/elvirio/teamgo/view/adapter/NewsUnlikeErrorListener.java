/*
 * Volley error callback for the unlike request; after a failure, the local unlike stays as the tap
 * applied it.
 */
package com.elvirio.teamgo.view.adapter;

final class NewsUnlikeErrorListener implements com.android.volley.Response.ErrorListener {

    final NewsLikeClickListener likeClick;

    NewsUnlikeErrorListener(NewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }

}
