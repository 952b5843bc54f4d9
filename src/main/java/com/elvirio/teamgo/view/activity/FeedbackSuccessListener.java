/*
 * Volley success callback for feedback: the response body is ignored and a short thank-you toast
 * is shown using the owning click listener's activity context.
 */
package com.elvirio.teamgo.view.activity;

import android.widget.Toast;

import com.android.volley.Response;

final class FeedbackSuccessListener implements Response.Listener<Object> {
    final FeedbackClickListener owner;
    FeedbackSuccessListener(final FeedbackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final Object response) {
        Toast.makeText(this.owner.activity.context, "谢谢你的反馈！", Toast.LENGTH_SHORT).show();
    }
}
