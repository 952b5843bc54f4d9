/*
 * Handles a tap on a comment row: looks up the comment at the stored position in the adapter's
 * items and makes the hosting news detail activity target that comment's author for a reply.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;

import com.elvirio.teamgo.model.CommentItem;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;

public final class CommentClickListener implements View.OnClickListener
{

  /**
   * Index into adapter.items, written by NewsDetailAdapter each time the row is bound.
   */
  int position;
  final NewsDetailAdapter adapter;

  public CommentClickListener(NewsDetailAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    CommentItem comment = (CommentItem)adapter.items.get(position);
    ((NewsDetailActivity)adapter.context).setReplyTarget(comment.userId, comment.userName);
  }
}
