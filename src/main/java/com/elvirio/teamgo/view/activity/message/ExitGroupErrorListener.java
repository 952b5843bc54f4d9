package com.elvirio.teamgo.view.activity.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the Volley request of the group's activity. It takes no action.
 */
final class ExitGroupErrorListener implements Response.ErrorListener {
    final ChatgroupDetailsActivity activity;

    ExitGroupErrorListener(final ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {

    }
}
