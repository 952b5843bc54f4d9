/*
 * Holds the child views and first-bound position of one SimpleTribeAdapter row, stored as the row
 * view's tag so reuse skips findViewById.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SimpleTribeViewHolder {
    final SimpleTribeAdapter adapter;
    /**
     * Set only when the row is inflated, so it reflects the first position bound, not the current
     * one.
     */
    int position;
    TextView titleView;
    TextView contentView;
    TextView headerView;
    TextView categoryTagView;
    ImageView logoView;
    RelativeLayout rootLayout;

    private SimpleTribeViewHolder(SimpleTribeAdapter adapter) {
        this.adapter = adapter;
    }

    // Package-private entry point to the private constructor.
    SimpleTribeViewHolder(SimpleTribeAdapter adapter, byte ignored) {
        this(adapter);
    }
    
}
