package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LikeErrorListener2 implements Response.ErrorListener {
    final LikeClickListener likeClick;

    LikeErrorListener2(LikeClickListener likeclicklistener) {
        likeClick = likeclicklistener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
