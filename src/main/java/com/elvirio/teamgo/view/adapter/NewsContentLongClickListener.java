/*
 * Handles a long press on the news body text by opening the comment context menu for a result. It
 * passes permission 2 and no "id" extra, using the same request code 31 as comment rows.
 */
package com.elvirio.teamgo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.view.activity.actnews.CommentContextMenu;

final class NewsContentLongClickListener implements View.OnLongClickListener
{

  final NewsDetailAdapter adapter;

  NewsContentLongClickListener(NewsDetailAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  public final boolean onLongClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(adapter.context, CommentContextMenu.class);
    Bundle bundle = new Bundle();
    bundle.putInt("permission", 2);
    intent.putExtras(bundle);
    ((Activity)adapter.context).startActivityForResult(intent, 31);
    // Returning true consumes the long press.
    return true;
  }
}
