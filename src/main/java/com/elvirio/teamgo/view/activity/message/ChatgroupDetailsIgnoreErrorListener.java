/*
 * Volley error listener on the group details screen that does nothing with a failed request, so
 * the user sees no feedback.
 */
package com.elvirio.teamgo.view.activity.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ChatgroupDetailsIgnoreErrorListener implements Response.ErrorListener {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsIgnoreErrorListener(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
