/*
 * Handles the edit-tribe reply. The progress dialog is dismissed on every reply, and a status of 0
 * finishes EditTribeActivity with result code 13 and an intent without extras.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

final class EditTribeResponseListener implements Response.Listener {

    final EditTribeActivity activity;

    EditTribeResponseListener(EditTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject json = (JSONObject) response;
        activity.progressDialog.dismiss();

        try {
            // Any other status leaves the activity open with no message. A reply without status
            // throws a JSONException that is only printed.
            if (json.getInt("status") == 0) {
                final Intent intent = new Intent();
                activity.setResult(13, intent);
                activity.finish();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
