package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UnlikeErrorListener implements Response.ErrorListener {
    final NewsLikeClickListener2 likeClick;

    UnlikeErrorListener(NewsLikeClickListener2 newslikeclicklistener2) {
        likeClick = newslikeclicklistener2;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
