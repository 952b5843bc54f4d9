package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the tribe list request. The list and load-more footer stay unchanged.
 */
final class DiscoverRefreshErrorListener
        implements Response.ErrorListener {

    final DiscoverFragment fragment;

    DiscoverRefreshErrorListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
    }
}
