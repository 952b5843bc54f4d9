/*
 * Error callback for a like request that holds the TribeNewsLikeClickListener which sent it; a
 * failed request leaves counts and views unchanged.
 */
package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LikeErrorListener implements Response.ErrorListener {
    final TribeNewsLikeClickListener likeClick;

    LikeErrorListener(TribeNewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
