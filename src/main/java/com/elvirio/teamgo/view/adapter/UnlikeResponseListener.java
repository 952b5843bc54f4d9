package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;

final class UnlikeResponseListener implements Response.Listener {
    final TribeNewsLikeClickListener likeClick;

    UnlikeResponseListener(TribeNewsLikeClickListener newslikeclicklistener2) {
        likeClick = newslikeclicklistener2;
    }

    @Override
    public final void onResponse(Object obj) {
    }
}
