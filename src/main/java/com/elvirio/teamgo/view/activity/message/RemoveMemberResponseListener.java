/*
 * Volley success callback for the member kick request. It reads the integer "status" from the JSON
 * reply and shows the reply's "info" text as a toast when the status is nonzero. A missing field
 * raises JSONException, which is swallowed.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class RemoveMemberResponseListener implements Response.Listener<Object> {
    final MemberClickListener clickListener;

    RemoveMemberResponseListener(final MemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(final Object response) {
        final JSONObject json = (JSONObject) response;
        final int status;
        try {
            status = json.getInt("status");
            if (status != 0) {
                Toast.makeText(clickListener.adapter.activity.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
        }
    }
}
