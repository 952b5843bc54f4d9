/*
 * Holds the child views of one friend-search row and that row's click listener, so a recycled row
 * is rebound without repeated findViewById calls; FriendSearchAdapter creates it when inflating
 * and stores it as the row view's tag.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendViewHolder {
    /**
     * Owning adapter, set once and not read within this class.
     */
    final FriendSearchAdapter adapter;
    RelativeLayout rootLayout;
    ImageView avatar;
    ImageView genderView;
    TextView schoolView;
    TextView isFriendView;
    TextView signatureView;
    TextView nameView;
    FriendItemClickListener clickListener;

    private FriendViewHolder(FriendSearchAdapter adapter) {
        this.adapter = adapter;
    }

    // Package-private entry point to the private constructor.
    FriendViewHolder(FriendSearchAdapter adapter, byte ignored) {
        this(adapter);
    }
    
}
