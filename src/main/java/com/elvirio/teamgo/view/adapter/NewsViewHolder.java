package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvirio.teamgo.widget.ExpandGridView;

import java.util.ArrayList;

/**
 * Keeps one news row's views and click listeners together, so a recycled row can reuse them.
 */
final class NewsViewHolder {


    private NewsViewHolder(final NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    NewsViewHolder(final NewsFeedAdapter adapter, byte unused) {
        this(adapter);
    }
    final NewsFeedAdapter adapter;

    TextView timeView;
    TextView sourceView;
    TextView titleView;
    TextView descriptionView;
    RelativeLayout imageContainer;
    ImageView imageView;

    RoundedImageView avatarImage;
    TextView nameView;
    ImageView avatarView;

    TextView commentView;
    TextView likeCountView;
    TextView shareView;

    ExpandGridView photoGrid;
    PhotoGridAdapter photoAdapter;
    ArrayList photoList;
    RelativeLayout photoContainer;

    TribeOpenClickListener tribeClickListener;
    NewsAvatarClickListener tribeListener;
    NewsItemClickListener newsClickListener;
    NewsLikeClickListener likeClickListener;
    PhotoItemClickListener photoClickListener;
}
