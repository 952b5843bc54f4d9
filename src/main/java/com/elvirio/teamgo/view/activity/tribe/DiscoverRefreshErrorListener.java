package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the tribe list request. The list stays unchanged, the load ends as failed and
 * the next load-more asks for the failed page again.
 */
final class DiscoverRefreshErrorListener
        implements Response.ErrorListener {

    final DiscoverFragment fragment;

    DiscoverRefreshErrorListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        fragment.page--;
        fragment.listView.setRefreshFail("刷新失败");
    }
}
