/*
 * Toggles the like state of one feed item. At once it updates the item's liked flag and count, the
 * count text and icon, and the local like store, then POSTs like or unlike to the server. The
 * response and error listeners get this object so they can reach position and likeCountView.
 */
package com.elvirio.teamgo.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

public final class NewsLikeClickListener implements View.OnClickListener {
    /**
     * position and likeCountView are read at click time, so both must point at the row this
     * listener is currently bound to.
     */
    int position;
    TextView likeCountView;
    final NewsFeedAdapter adapter;

    public NewsLikeClickListener(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // liked picks the direction. Each branch flips it, so a second tap undoes the first.
        if (!adapter.data.get(position).liked) {
            adapter.data.get(position).liked = true;
            // Example: a count of 4 becomes 5, and the view shows "5" before the server answers.
            adapter.data.get(position).likeCount++;
            likeCountView.setText(""+adapter.data.get(position).likeCount);
            // The icon is looked up inside the tapped view, so the listener must be attached to a
            // view that contains R.id.like_icon, or findViewById returns null.
            ImageView likeIcon = (ImageView)v.findViewById(R.id.like_icon);
            likeIcon.setImageResource(R.drawable.a_30_pressed);
            // The local record is written before the request is sent, so it reflects the tap even
            // if the request fails.
            new NewsLikeDao(adapter.context).addLike(adapter.data.get(position).id);
            likeCountView.setTextColor(Color.parseColor("#52e1ff"));

            // id fills a %d slot, so it must be an integral type or String.format throws.
            AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
                    Request.Method.POST,
                    String.format("https://www.social.example/api/news/%d/like/",
                            adapter.data.get(position).id),
                            null, adapter.context, new NewsLikeResponseListener(this),
                            new NewsLikeErrorListener(this));
            VolleyHelper.getRequestQueue().add(req);
        } else {
            adapter.data.get(position).liked = false;
            // Example: 5 drops back to 4, undoing the earlier increment.
            adapter.data.get(position).likeCount--;
            likeCountView.setText(""+adapter.data.get(position).likeCount);
            new NewsLikeDao(adapter.context).removeLike(adapter.data.get(position).id);
            ImageView likeIcon = (ImageView)v.findViewById(R.id.like_icon);
            likeIcon.setImageResource(R.drawable.a_30);
            likeCountView.setTextColor(Color.parseColor("#cccccc"));

            AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
                    Request.Method.POST,
                    String.format("https://www.social.example/api/news/%d/unlike/",
                            adapter.data.get(position).id),
                            null, adapter.context, new NewsUnlikeResponseListener(this),
                            new NewsUnlikeErrorListener(this));
            VolleyHelper.getRequestQueue().add(req);
        }
    }

}
