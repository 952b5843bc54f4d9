/*
 * Marks the news list's refresh or load-more as failed with "refresh failed" when the Volley
 * request errors; the loaded news stays in place.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewsFragmentErrorListener implements Response.ErrorListener {
    final NewsFragment fragment;

    NewsFragmentErrorListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.fragment.newsListView.setRefreshFail("刷新失败");
    }
}
