/*
 * Volley success callback for an unlike request, holding its LikeClickListener; onResponse ignores
 * the response.
 */
package com.elvirio.teamgo.view.adapter;

import com.android.volley.Response;

final class UnlikeSuccessListener implements Response.Listener {
    final LikeClickListener likeClick;

    UnlikeSuccessListener(LikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onResponse(Object obj) {
    }
}
