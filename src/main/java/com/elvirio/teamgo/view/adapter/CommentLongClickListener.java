/*
 * Handles a long press on a comment row by opening the comment context menu for a result. It
 * passes the comment's index and a permission flag that depends on whether the current user wrote
 * the comment.
 */
package com.elvirio.teamgo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.CommentItem;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.actnews.CommentContextMenu;

public final class CommentLongClickListener implements View.OnLongClickListener
{

  int position;
  final NewsDetailAdapter adapter;

  public CommentLongClickListener(NewsDetailAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  public final boolean onLongClick(View view)
  {
    CommentItem comment = (CommentItem)adapter.items.get(position);
    Intent intent = new Intent();
    intent.setClass(adapter.context, CommentContextMenu.class);
    Bundle bundle = new Bundle();
    // "id" carries the index into items, not the comment's own id.
    bundle.putInt("id", position);
    // The stored id is compared as text with the author's userId turned into a string, so userId
    // 42 matches only the stored string "42".
    if(UserStore.getUserId(adapter.context).equals(String.valueOf(comment.userId)))
      bundle.putInt("permission", 1);
    else
      bundle.putInt("permission", 0);
    intent.putExtras(bundle);
    ((Activity)adapter.context).startActivityForResult(intent, 31);
    // Returning true consumes the long press, so no click is performed after it.
    return true;
  }
}
