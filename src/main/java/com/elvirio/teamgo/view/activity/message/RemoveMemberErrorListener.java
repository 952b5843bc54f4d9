package com.elvirio.teamgo.view.activity.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the kick Volley request. It takes no action.
 */
final class RemoveMemberErrorListener implements Response.ErrorListener {
    final MemberClickListener outer;

    RemoveMemberErrorListener(final MemberClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {

    }
}
