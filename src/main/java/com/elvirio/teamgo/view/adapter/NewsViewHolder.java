/*
 * Caches the views of one feed row together with the click listeners bound to them, so a recycled
 * row can be refilled without new lookups or new listener objects.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvirio.teamgo.widget.ExpandGridView;

import java.util.ArrayList;

final class NewsViewHolder {


    private NewsViewHolder(final NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte parameter only selects this package-visible constructor over the private one; its
     * value is ignored.
     */
    NewsViewHolder(final NewsFeedAdapter adapter, byte unused) {
        this(adapter);
    }
    final NewsFeedAdapter adapter;

    TextView schoolView;
    TextView contentView;
    TextView nameView;
    TextView commentCountView;
    RelativeLayout likeLayout;
    ImageView likeIconView;

    RoundedImageView avatarView;
    TextView tribeNameView;
    ImageView genderView;

    TextView topLabelView;
    TextView likeCountView;
    TextView timeView;

    ExpandGridView photoGrid;
    PhotoGridAdapter photoAdapter;
    ArrayList photoList;
    RelativeLayout rootLayout;

    /**
     * The tribe, item and like listeners carry a position that must be reset when the row is
     * rebound; the photo listener carries photoList instead.
     */
    TribeOpenClickListener tribeClickListener;
    NewsAvatarClickListener avatarClickListener;
    NewsItemClickListener newsClickListener;
    NewsLikeClickListener likeClickListener;
    PhotoItemClickListener photoClickListener;
}
