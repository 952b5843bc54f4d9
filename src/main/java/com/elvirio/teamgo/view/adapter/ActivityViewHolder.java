package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ActivityViewHolder {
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

    private ActivityViewHolder(ActivityAdapter adapter) {
        host = adapter;
    }

    ActivityViewHolder(ActivityAdapter adapter, byte ignored) {
        this(adapter);
    }
}
