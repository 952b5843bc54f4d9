/*
 * Handles a failed tribe search by doing nothing, so the result list, the no-result view and
 * tribes stay as they were.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeSearchErrorListener implements Response.ErrorListener {

    final TribeSearchActivity activity;

    TribeSearchErrorListener(TribeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
    }
}
