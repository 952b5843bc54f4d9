package com.elvirio.teamgo.view.activity.tribe;

/**
 * Error handler for the recommended-tribe request. The list and load-more footer stay as they are.
 */
final class TribeRecommendErrorListener
        implements com.android.volley.Response.ErrorListener {

    final TribeRecommendActivity activity;

    TribeRecommendErrorListener(TribeRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError err) {
    }
}
