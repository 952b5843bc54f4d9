/*
 * Volley error callback for the activity-detail request; a failed request changes nothing, so the
 * screen keeps whatever it showed before.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ActDetailErrorListener implements Response.ErrorListener {
    final ActDetailActivity activity;

    ActDetailErrorListener(ActDetailActivity actDetailActivity) {
        this.activity = actDetailActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
