/*
 * Volley error callback for the like request; after a failed like, the local toggle and count stay
 * as the tap set them.
 */
package com.elvirio.teamgo.view.adapter;

final class NewsLikeErrorListener implements com.android.volley.Response.ErrorListener {

    final NewsLikeClickListener likeClick;

    NewsLikeErrorListener(NewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }

}
