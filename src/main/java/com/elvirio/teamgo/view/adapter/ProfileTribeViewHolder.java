/*
 * Groups one profile tribe row's container, logo and title views with the click listener attached
 * to its container.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProfileTribeViewHolder {

    public ProfileTribeViewHolder(ProfileTribeAdapter adapter) {
        this.adapter = adapter;
    }

    final ProfileTribeAdapter adapter;
    LinearLayout container;
    ImageView logoView;
    TextView titleView;
    ProfileTribeClickListener clickListener;
}
