/*
 * Error callback for an unlike request that holds the TribeNewsLikeClickListener which sent it; a
 * failure leaves counts and views unchanged.
 */
package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UnlikeErrorListener implements Response.ErrorListener {
    final TribeNewsLikeClickListener likeClick;

    UnlikeErrorListener(TribeNewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
