/*
 * Toggles the like on a tribe feed card before the server answers. The TribeInfo's liked flag and
 * likeCount, the row's count text and color, the icon and the local NewsLikeDao record all change
 * first. Then an authenticated POST to the like or unlike endpoint is added to the shared Volley
 * queue. TribeNewsAdapter rebinds position and likeCountView in every getView, so a tap acts on
 * the feed the row currently shows.
 */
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
    /**
     * The count view of the row last bound to this listener; it must be set before the first tap.
     */
    TextView likeCountView;

    public TribeNewsLikeClickListener(TribeNewsAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onClick(View view) {
        // liked picks the branch, so two taps on an unliked feed with 5 likes show 6 and then 5
        // again.
        if (!((TribeInfo) adapter.newsFeeds.get(position)).liked) {
            ((TribeInfo) adapter.newsFeeds.get(position)).liked = true;
            TribeInfo news = (TribeInfo) adapter.newsFeeds.get(position);
            news.likeCount = news.likeCount + 1;
            // The text is read back from the model after the increment, so view and model show the
            // same count.
            likeCountView.setText((new StringBuilder()).append(((TribeInfo) adapter.newsFeeds.get(position)).likeCount).append("").toString());
            (new NewsLikeDao(adapter.context)).addLike(((TribeInfo) adapter.newsFeeds.get(position)).id);
            ((ImageView) view.findViewById(R.id.like_icon)).setImageResource(R.drawable.a_30_pressed);
            likeCountView.setTextColor(Color.parseColor("#52e1ff"));
            // The id fills %d, so it must be an integral type. The outcome goes to
            // LikeResponseListener or LikeErrorListener, each holding this listener.
            AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.backend-host.example/api/news/%d/like/", ((TribeInfo) adapter.newsFeeds.get(position)).id), null, adapter.context, new LikeResponseListener(this), new LikeErrorListener(this));
            VolleyHelper.getRequestQueue().add(request);
        } else {
            ((TribeInfo) adapter.newsFeeds.get(position)).liked = false;
            TribeInfo news = (TribeInfo) adapter.newsFeeds.get(position);
            news.likeCount = news.likeCount - 1;
            likeCountView.setText((new StringBuilder()).append(((TribeInfo) adapter.newsFeeds.get(position)).likeCount).append("").toString());
            ((ImageView) view.findViewById(R.id.like_icon)).setImageResource(R.drawable.a_30);
            (new NewsLikeDao(adapter.context)).removeLike(((TribeInfo) adapter.newsFeeds.get(position)).id);
            likeCountView.setTextColor(Color.parseColor("#cccccc"));
            // Mirrors the like request with the unlike endpoint and the Unlike listeners.
            AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.backend-host.example/api/news/%d/unlike/", ((TribeInfo) adapter.newsFeeds.get(position)).id), null, adapter.context, new UnlikeResponseListener(this), new UnlikeErrorListener(this));
            VolleyHelper.getRequestQueue().add(request);
        }
    }
}
