/*
 * Holds the views of one news card for TribeNewsAdapter, with the card's listeners for the card,
 * avatar, photos and like button, plus the photo grid's adapter and list.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvirio.teamgo.widget.ExpandGridView;

import java.util.ArrayList;

final class NewsCardViewHolder {
    final TribeNewsAdapter adapter;
    TextView schoolView;
    TextView tribeNameView;
    TextView commentCountView;
    TextView contentView;
    TribeNewsItemClickListener newsClick;
    PhotoGridAdapter photoAdapter;
    ExpandGridView photoGrid;
    TribeNewsPhotoItemClickListener photoClick;
    ArrayList photoList;
    RelativeLayout rootLayout;
    ImageView genderView;
    TextView likeCountView;
    TribeNewsLikeClickListener likeClick;
    TextView nameView;
    ImageView likeIconView;
    RelativeLayout likeLayout;
    TextView topLabelView;
    TextView timeView;
    TribeNewsAvatarClickListener avatarClick;
    RoundedImageView avatarView;

    private NewsCardViewHolder(TribeNewsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored. Code outside the class uses this form because the one-argument
     * constructor is private.
     */
    NewsCardViewHolder(TribeNewsAdapter adapter, byte ignored) {
        this(adapter);
    }
}
