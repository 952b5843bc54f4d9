/*
 * Volley error callback for a like request, holding the LikeClickListener that issued it;
 * onErrorResponse does nothing with the error.
 */
package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewsDetailLikeErrorListener implements Response.ErrorListener {
    final LikeClickListener likeClick;

    NewsDetailLikeErrorListener(LikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
