package com.elvirio.teamgo.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

public final class TribeNewsLikeClickListener implements View.OnClickListener {
    final TribeNewsAdapter adapter;
    int position;
    TextView likeCountView;

    public TribeNewsLikeClickListener(TribeNewsAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (!((TribeInfo) adapter.newsFeeds.get(position)).joined) {
            ((TribeInfo) adapter.newsFeeds.get(position)).joined = true;
            TribeInfo tribeinfo = (TribeInfo) adapter.newsFeeds.get(position);
            tribeinfo.memberCount = tribeinfo.memberCount + 1;
            likeCountView.setText((new StringBuilder()).append(((TribeInfo) adapter.newsFeeds.get(position)).memberCount).append("").toString());
            (new NewsLikeDao(adapter.context)).addLike(((TribeInfo) adapter.newsFeeds.get(position)).tribeId);
            ((ImageView) view.findViewById(R.id.like_icon)).setImageResource(R.drawable.a_30_pressed);
            likeCountView.setTextColor(Color.parseColor("#52e1ff"));
            AuthenticatedJsonRequest authenticatedjsonrequest = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.backend-host.example/api/news/%d/like/", new Object[] { Integer.valueOf(((TribeInfo) adapter.newsFeeds.get(position)).tribeId) }), null, adapter.context, new LikeResponseListener(this), new LikeErrorListener(this));
            VolleyHelper.getRequestQueue().add(authenticatedjsonrequest);
        } else {
            ((TribeInfo) adapter.newsFeeds.get(position)).joined = false;
            TribeInfo tribeinfo1 = (TribeInfo) adapter.newsFeeds.get(position);
            tribeinfo1.memberCount = tribeinfo1.memberCount - 1;
            likeCountView.setText((new StringBuilder()).append(((TribeInfo) adapter.newsFeeds.get(position)).memberCount).append("").toString());
            ((ImageView) view.findViewById(R.id.like_icon)).setImageResource(R.drawable.a_30);
            (new NewsLikeDao(adapter.context)).removeLike(((TribeInfo) adapter.newsFeeds.get(position)).tribeId);
            likeCountView.setTextColor(Color.parseColor("#cccccc"));
            AuthenticatedJsonRequest authenticatedjsonrequest1 = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.backend-host.example/api/news/%d/unlike/", new Object[] { Integer.valueOf(((TribeInfo) adapter.newsFeeds.get(position)).tribeId) }), null, adapter.context, new UnlikeResponseListener(this), new UnlikeErrorListener(this));
            VolleyHelper.getRequestQueue().add(authenticatedjsonrequest1);
        }
    }
}
