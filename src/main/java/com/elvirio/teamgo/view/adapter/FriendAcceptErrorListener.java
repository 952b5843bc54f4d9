/*
 * Volley error callback for the friend-accept request; it holds the click listener, but the row
 * stays as it was when the request fails.
 */
package com.elvirio.teamgo.view.adapter;

final class FriendAcceptErrorListener implements com.android.volley.Response.ErrorListener {

    final FriendAcceptClickListener clickListener;

    FriendAcceptErrorListener(FriendAcceptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
