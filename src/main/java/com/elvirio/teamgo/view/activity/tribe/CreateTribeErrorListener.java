/*
 * Handles a failed create-tribe request by only dismissing the activity's progress dialog, so the
 * activity stays open with its input as it was.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CreateTribeErrorListener implements Response.ErrorListener {

    final CreateTribeActivity activity;

    CreateTribeErrorListener(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        activity.progressDialog.dismiss();
    }
}
