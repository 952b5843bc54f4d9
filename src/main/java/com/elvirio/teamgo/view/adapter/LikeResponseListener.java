/*
 * Success callback for a like request that reads the JSON reply. On status 1 it updates the like
 * count of the tapped news item, redraws its label and shows the server's "info" message.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.model.TribeInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeResponseListener implements Response.Listener {
    final TribeNewsLikeClickListener likeClick;

    LikeResponseListener(TribeNewsLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException.
        JSONObject response = (JSONObject) obj;
        try {
            // Only status 1 changes anything. For example, a stored likeCount of 5 becomes 4 and
            // the label is redrawn as "4"; other statuses leave the count and view as they were.
            if (response.getInt("status") == 1) {
                TribeInfo news = (TribeInfo) likeClick.adapter.newsFeeds.get(likeClick.position);
                news.likeCount = news.likeCount - 1;
                likeClick.likeCountView.setText((new StringBuilder()).append(((TribeInfo) likeClick.adapter.newsFeeds.get(likeClick.position)).likeCount).append("").toString());
                Toast.makeText(likeClick.adapter.context, response.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
