package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

final class CommentHolder {
    final NewsFeedAdapter3 adapter;
    TextView nameView;
    TextView contentView;
    ImageView genderView;
    RoundedImageView avatarView;
    TextView timeView;
    RelativeLayout rowLayout;
    CommentClickListener clickListener;
    CommentLongClickListener longClickListener;

    private CommentHolder(NewsFeedAdapter3 adapter) {
        this.adapter = adapter;
    }

    CommentHolder(NewsFeedAdapter3 adapter, byte ignored) {
        this(adapter);
    }
}
