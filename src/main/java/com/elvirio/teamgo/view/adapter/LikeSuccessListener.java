/*
 * Reads the status of a like reply through the click listener's adapter, which also supplies the
 * news item and the context; any status other than 1 changes nothing.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status 1 (the like was refused) takes the optimistic +1 back and shows the server's info.
 */
final class LikeSuccessListener implements Response.Listener {
    final LikeClickListener likeClick;
    final TextView likeCountView;

    LikeSuccessListener(LikeClickListener likeClick, TextView countView) {
        this.likeClick = likeClick;
        likeCountView = countView;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            // A reply without a status, or with status 1 but no info, throws JSONException, which
            // is only printed; in the second case the count is already lowered and shown.
            if (response.getInt("status") == 1) {
                likeClick.adapter.news.likeCount--;
                likeCountView.setText((new StringBuilder()).append(likeClick.adapter.news.likeCount).toString());
                Toast.makeText(likeClick.adapter.context, response.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
