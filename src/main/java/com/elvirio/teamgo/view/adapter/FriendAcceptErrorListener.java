package com.elvirio.teamgo.view.adapter;

/**
 * Does nothing, so a failed accept leaves the button clickable for another try.
 */
final class FriendAcceptErrorListener implements com.android.volley.Response.ErrorListener {

    final FriendAcceptClickListener holder;

    FriendAcceptErrorListener(FriendAcceptClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
