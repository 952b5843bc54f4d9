/*
 * Volley error callback for a feedback submission: any failure, whatever the VolleyError holds,
 * shows a short submit-failed toast on the activity context reached through the owning click
 * listener.
 */
package com.elvirio.teamgo.view.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedbackErrorListener implements Response.ErrorListener {
    final FeedbackClickListener owner;

    FeedbackErrorListener(final FeedbackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        Toast.makeText(this.owner.activity.context, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
