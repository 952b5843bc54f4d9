/*
 * Handles a tap on the header area by clearing the activity's reply target: replyId becomes -1 and
 * the name null. It then restores the default hint and empties the input field.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;

import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;

final class ReplyResetClickListener implements View.OnClickListener
{

  final NewsDetailAdapter adapter;

  ReplyResetClickListener(NewsDetailAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    NewsDetailActivity newsdetailactivity = (NewsDetailActivity)adapter.context;
    newsdetailactivity.replyId = -1;
    newsdetailactivity.replyName = null;
    newsdetailactivity.inputEditText.setHint("输入回复");
    newsdetailactivity.inputEditText.setText("");
  }
}
