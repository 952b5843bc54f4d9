/*
 * Holds the child views, click listener and first-bound position of one TribeListAdapter row; the
 * adapter creates it at inflation and keeps it as the row view's tag for reuse.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TribeViewHolder {
    final TribeListAdapter adapter;
    TextView titleView;
    TextView contentView;
    TextView headerView;
    TextView categoryTagView;
    ImageView logoView;
    RelativeLayout rootLayout;
    TribeItemClickListener clickListener;
    /**
     * Position at inflation time only; clickListener.position carries the current one.
     */
    int position;

    private TribeViewHolder(TribeListAdapter adapter) {
        this.adapter = adapter;
    }

    // Package-private entry point to the private constructor.
    TribeViewHolder(TribeListAdapter adapter, byte ignored) {
        this(adapter);
    }
    
}
