/*
 * Caches one tribe row's child views and its click listener for TribeDiscoverAdapter. position
 * holds the item index the view was built for, not necessarily the one it currently shows.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TribeItemViewHolder {
    final TribeDiscoverAdapter adapter;
    TextView categoryView;
    TextView contentView;
    TribeDiscoverItemClickListener clickListener;
    ImageView logoView;
    TextView memberCountView;
    int position;
    RelativeLayout rootLayout;
    TextView titleView;

    private TribeItemViewHolder(TribeDiscoverAdapter adapter) {
        this.adapter = adapter;
    }

    TribeItemViewHolder(TribeDiscoverAdapter adapter, byte ignored) {
        this(adapter);
    }
}
