/*
 * Caches the views of one comment row in NewsDetailAdapter with the row's click and long-click
 * listeners, so a recycled row only resets their positions; the byte constructor argument is
 * ignored.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

final class CommentHolder {
    final NewsDetailAdapter adapter;
    TextView nameView;
    TextView contentView;
    ImageView genderView;
    RoundedImageView avatarView;
    TextView timeView;
    RelativeLayout rowLayout;
    CommentClickListener clickListener;
    CommentLongClickListener longClickListener;

    private CommentHolder(NewsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    CommentHolder(NewsDetailAdapter adapter, byte ignored) {
        this(adapter);
    }
}
