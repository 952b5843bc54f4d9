package com.elvirio.teamgo.view.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.model.TribeInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeResponseListener implements Response.Listener {
    final TribeNewsLikeClickListener likeClick;

    LikeResponseListener(TribeNewsLikeClickListener likeclicklistener2) {
        likeClick = likeclicklistener2;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jsonobject = (JSONObject) obj;
        try {
            if (jsonobject.getInt("status") == 1) {
                TribeInfo tribeinfo = (TribeInfo) likeClick.adapter.newsFeeds.get(likeClick.position);
                tribeinfo.memberCount = tribeinfo.memberCount - 1;
                likeClick.likeCountView.setText((new StringBuilder()).append(((TribeInfo) likeClick.adapter.newsFeeds.get(likeClick.position)).memberCount).append("").toString());
                Toast.makeText(likeClick.adapter.context, jsonobject.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
