package com.elvirio.teamgo.view.adapter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the like reply. Status 1 takes back the count added in onClick and shows the server's
 * info text; any other status changes nothing.
 */
final class NewsLikeResponseListener implements com.android.volley.Response.Listener {

    final NewsLikeClickListener holder;

    NewsLikeResponseListener(NewsLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject)response;
        try {
            if (json.getInt("status") == 1) {
                holder.adapter.data.get(holder.position).likeCount--;
                holder.likeCountView.setText(holder.adapter.data.get(holder.position).likeCount+"");
                Toast.makeText(holder.adapter.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
