/*
 * Toggles the like on the news shown in the detail header. Each tap flips liked and the count,
 * changes the icon and count color at once, and records the change in the local like table. Only
 * then does it post a like or unlike request, so the screen updates before the server answers. The
 * request listeners receive this listener, and the like success listener also gets the count view.
 */
package com.elvirio.teamgo.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

public final class LikeClickListener implements View.OnClickListener
{
  final NewsDetailAdapter adapter;

  public LikeClickListener(NewsDetailAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    // The tapped view is the like frame, so the count and icon views are looked up inside it.
    if(!adapter.news.liked)
    {
      adapter.news.liked = true;
      // Example: a count of 7 shows 8 after a like and 7 again after the unlike.
      adapter.news.likeCount++;
      TextView likeCountView = (TextView)view.findViewById(R.id.praisenum);
      likeCountView.setText((new StringBuilder()).append(adapter.news.likeCount).toString());
      ((ImageView)view.findViewById(R.id.like_icon)).setImageResource(R.drawable.a_30_pressed);
      // The constructed DAO is not kept, and the like is recorded through a static call.
      new NewsLikeDao(adapter.context);
      NewsLikeDao.addLike(adapter.news.id);
      likeCountView.setTextColor(Color.parseColor("#52e1ff"));
      // The news id goes into the like URL. The count view is passed to the success
      // listener.
      AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.sample-app.example/api/news/%d/like/", adapter.news.id), null, adapter.context, new LikeSuccessListener(this, likeCountView), new NewsDetailLikeErrorListener(this));
      VolleyHelper.getRequestQueue().add(request);
    } else
    {
      adapter.news.liked = false;
      adapter.news.likeCount--;
      TextView likeCountView = (TextView)view.findViewById(R.id.praisenum);
      likeCountView.setText((new StringBuilder()).append(adapter.news.likeCount).toString());
      ((ImageView)view.findViewById(R.id.like_icon)).setImageResource(R.drawable.a_30);
      new NewsLikeDao(adapter.context);
      NewsLikeDao.removeLike(adapter.news.id);
      likeCountView.setTextColor(Color.parseColor("#cccccc"));
      // The unlike request has the same shape with the unlike path and its own listeners, and no
      // view goes to its success listener.
      AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.sample-app.example/api/news/%d/unlike/", adapter.news.id), null, adapter.context, new UnlikeSuccessListener(this), new NewsDetailUnlikeErrorListener(this));
      VolleyHelper.getRequestQueue().add(request);
    }
  }
}
