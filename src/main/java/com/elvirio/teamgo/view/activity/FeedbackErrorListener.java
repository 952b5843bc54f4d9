package com.elvirio.teamgo.view.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedbackErrorListener implements Response.ErrorListener {
    final FeedbackClickListener owner;

    FeedbackErrorListener(final FeedbackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {

    }
}
