package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TribeListViewHolder {
    final TribeListAdapter2 adapter;
    TextView categoryView;
    TextView contentView;
    TribeListItemClickListener clickListener;
    ImageView logoView;
    TextView memberCountView;
    int position;
    RelativeLayout rootLayout;
    TextView titleView;

    private TribeListViewHolder(TribeListAdapter2 adapter) {
        this.adapter = adapter;
    }

    TribeListViewHolder(TribeListAdapter2 adapter, byte ignored) {
        this(adapter);
    }
}
