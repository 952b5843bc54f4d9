/*
 * Volley error callback for an unlike request, holding its LikeClickListener; onErrorResponse
 * leaves state unchanged and ignores the error.
 */
package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewsDetailUnlikeErrorListener implements Response.ErrorListener {
    final LikeClickListener likeClick;

    NewsDetailUnlikeErrorListener(LikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
