/*
 * Volley error callback for the member kick request; it keeps the originating click listener and
 * does nothing with the error.
 */
package com.elvirio.teamgo.view.activity.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RemoveMemberErrorListener implements Response.ErrorListener {
    final MemberClickListener clickListener;

    RemoveMemberErrorListener(final MemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {

    }
}
