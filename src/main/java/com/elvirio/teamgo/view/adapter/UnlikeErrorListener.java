package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UnlikeErrorListener implements Response.ErrorListener {
    final TribeNewsLikeClickListener likeClick;

    UnlikeErrorListener(TribeNewsLikeClickListener newslikeclicklistener2) {
        likeClick = newslikeclicklistener2;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
