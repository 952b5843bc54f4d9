/*
 * Success callback for an unlike request tied to one like click listener; the reply is not read
 * and nothing on screen changes.
 */
package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;

final class UnlikeResponseListener implements Response.Listener {
    final TribeNewsLikeClickListener likeClick;

    UnlikeResponseListener(TribeNewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onResponse(Object obj) {
    }
}
