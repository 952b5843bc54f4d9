/*
 * Volley error callback for a group deletion request; it keeps a reference to the details activity
 * and does nothing with the error.
 */
package com.elvirio.teamgo.view.activity.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DeleteGroupErrorListener implements Response.ErrorListener {
    final ChatgroupDetailsActivity activity;

    DeleteGroupErrorListener(final ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {

    }
}
