package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the discover focus request. Existing entries stay unchanged.
 */
final class DiscoverErrorListener implements Response.ErrorListener {

    final DiscoverFragment fragment;

    DiscoverErrorListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
    }
}
