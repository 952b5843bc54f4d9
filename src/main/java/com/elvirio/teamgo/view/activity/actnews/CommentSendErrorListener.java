package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CommentSendErrorListener implements Response.ErrorListener {
    final NewsDetailActivity activity;

    CommentSendErrorListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // On a network failure the send button is re-enabled so the reply can be sent again.
        this.activity.sendButton.setClickable(true);
        Toast.makeText(this.activity.context, "回复失败", Toast.LENGTH_SHORT).show();
    }
}
