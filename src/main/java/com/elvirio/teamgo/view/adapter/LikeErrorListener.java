package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LikeErrorListener implements Response.ErrorListener {
    final TribeNewsLikeClickListener likeClick;

    LikeErrorListener(TribeNewsLikeClickListener likeclicklistener2) {
        likeClick = likeclicklistener2;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
