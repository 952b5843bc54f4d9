/*
 * Caches the views of one conversation row, so ConversationAdapter looks them up once and reuses
 * them through the row's tag.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// view holder for a row of the conversation list
final class ConversationHolder
{

  TextView nameView;
  TextView unreadView;
  TextView messageView;
  TextView timeView;
  ImageView avatarView;
  View stateView;
  RelativeLayout layoutView;

  private ConversationHolder()
  {
    super();
  }

  /**
   * The byte argument is unused and only lets package code reach the private constructor.
   */
  ConversationHolder(byte byte0)
  {
    this();
  }
}
