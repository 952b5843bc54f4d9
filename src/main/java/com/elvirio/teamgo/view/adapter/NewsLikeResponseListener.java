/*
 * Reads the JSON reply to a like request. When status is 1, it takes one off the item's like
 * count, refreshes the count text and shows the server's info string in a toast.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class NewsLikeResponseListener implements com.android.volley.Response.Listener {

    final NewsLikeClickListener likeClick;

    NewsLikeResponseListener(NewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onResponse(Object response) {
        // The reply is cast to JSONObject, so any other type throws ClassCastException.
        JSONObject json = (JSONObject)response;
        try {
            if (json.getInt("status") == 1) {
                likeClick.adapter.data.get(likeClick.position).likeCount--;
                likeClick.likeCountView.setText(likeClick.adapter.data.get(likeClick.position).likeCount+"");
                Toast.makeText(likeClick.adapter.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
