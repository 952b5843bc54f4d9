/*
 * Caches one TribeResultAdapter row's child views, its click listener and an item index, so the
 * views are looked up only once per inflated row.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TribeListViewHolder {
    final TribeResultAdapter adapter;
    TextView categoryView;
    TextView contentView;
    TribeListItemClickListener clickListener;
    ImageView logoView;
    TextView memberCountView;
    int position;
    RelativeLayout rootLayout;
    TextView titleView;

    private TribeListViewHolder(TribeResultAdapter adapter) {
        this.adapter = adapter;
    }

    TribeListViewHolder(TribeResultAdapter adapter, byte ignored) {
        this(adapter);
    }
}
