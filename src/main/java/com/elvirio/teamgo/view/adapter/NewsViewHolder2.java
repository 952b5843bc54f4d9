package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class NewsViewHolder2 {
    final ActivityAdapter host;
    ImageView avatarView;
    TextView authorView;
    TextView commentCountView;
    LinearLayout commentLayout;
    TextView contentView;
    TextView likeCountView;
    LinearLayout likeLayout;
    LinearLayout shareLayout;
    ImageView thumbnailView;
    TextView timeView;
    TextView titleView;

    private NewsViewHolder2(ActivityAdapter adapter) {
        host = adapter;
    }

    NewsViewHolder2(ActivityAdapter adapter, byte ignored) {
        this(adapter);
    }
}
