/*
 * Holds the views of one news-notification row, so a recycled row can be filled without repeating
 * findViewById.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class NotifyNewsViewHolder {
    RelativeLayout container;
    ImageView iconView;
    ImageView avatarView;
    TextView titleView;
    TextView actionButton;
    TextView subtitleView;
    TextView contentView;
    TextView dateView;
}
