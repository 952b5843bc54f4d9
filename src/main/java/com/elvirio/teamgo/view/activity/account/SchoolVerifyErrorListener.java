/*
 * Error callback for the update_school request that drops every error: nothing is shown, retried
 * or stored.
 */
package com.elvirio.teamgo.view.activity.account;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class SchoolVerifyErrorListener implements Response.ErrorListener {
    final SchoolVerifyActivity activity;

    SchoolVerifyErrorListener(SchoolVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
