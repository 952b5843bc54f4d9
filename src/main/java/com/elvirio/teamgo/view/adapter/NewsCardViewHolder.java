package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvirio.teamgo.widget.ExpandGridView;

import java.util.ArrayList;

final class NewsCardViewHolder {
    final NewsFeedAdapter2 adapter;
    TextView schoolView;
    TextView tribeNameView;
    TextView commentCountView;
    TextView contentView;
    NewsItemClickListener2 newsClick;
    PhotoGridAdapter photoAdapter;
    ExpandGridView photoGrid;
    PhotoItemClickListener2 photoClick;
    ArrayList photoList;
    RelativeLayout rootLayout;
    ImageView genderView;
    TextView likeCountView;
    NewsLikeClickListener2 likeClick;
    TextView nameView;
    ImageView likeIconView;
    RelativeLayout likeLayout;
    TextView topLabelView;
    TextView timeView;
    NewsAvatarClickListener2 avatarClick;
    RoundedImageView avatarView;

    private NewsCardViewHolder(NewsFeedAdapter2 adapter) {
        this.adapter = adapter;
    }

    NewsCardViewHolder(NewsFeedAdapter2 adapter, byte ignored) {
        this(adapter);
    }
}
