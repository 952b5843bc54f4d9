/*
 * Empty handler for a failed post-detail request: no adapter is ever set, so the detail list stays
 * empty and no message appears.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewsDetailErrorListener implements Response.ErrorListener {
    NewsDetailErrorListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
    }
    
    final NewsDetailActivity activity;
}
