/*
 * Handles a failed edit-tribe request by only dismissing the activity's progress dialog, so
 * EditTribeActivity stays open for another try.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EditTribeErrorListener implements Response.ErrorListener {

    final EditTribeActivity activity;

    EditTribeErrorListener(EditTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        activity.progressDialog.dismiss();
    }
}
