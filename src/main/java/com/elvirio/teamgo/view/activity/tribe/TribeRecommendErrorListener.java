package com.elvirio.teamgo.view.activity.tribe;

/**
 * Error handler for the recommended-tribe request. The list stays as it is.
 */
final class TribeRecommendErrorListener
        implements com.android.volley.Response.ErrorListener {

    final TribeRecommendActivity activity;

    TribeRecommendErrorListener(TribeRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError err) {
        // The load ends as failed; the next load-more asks for the failed page again.
        activity.pageIndex--;
        activity.listView.setRefreshFail("刷新失败");
    }
}
