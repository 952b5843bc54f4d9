/*
 * Holds one activity row's views plus the ActivityAdapter that built it; the package constructor
 * ignores its byte argument and only forwards to the private constructor, which sets the adapter.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ActivityViewHolder {
    final ActivityAdapter adapter;
    ImageView avatarView;
    TextView tribeView;
    TextView memberCountView;
    LinearLayout locationLayout;
    TextView timeView;
    TextView statusView;
    LinearLayout timeLayout;
    LinearLayout rootLayout;
    ImageView coverView;
    TextView locationView;
    TextView titleView;

    private ActivityViewHolder(ActivityAdapter adapter) {
        this.adapter = adapter;
    }

    ActivityViewHolder(ActivityAdapter adapter, byte ignored) {
        this(adapter);
    }
}
