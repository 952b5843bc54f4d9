package com.elvirio.teamgo.view.adapter;

/**
 * Does nothing, so a failed like keeps the local state set by onClick.
 */
final class NewsLikeErrorListener implements com.android.volley.Response.ErrorListener {

    final NewsLikeClickListener holder;

    NewsLikeErrorListener(NewsLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }

}
