/*
 * Caches the child views of one member row plus its click listener, so MemberListAdapter looks
 * them up only once per inflated view.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MemberViewHolder {
    final MemberListAdapter adapter;
    ImageView avatarView;
    MemberItemClickListener clickListener;
    ImageView genderView;
    TextView nameView;
    TextView schoolView;
    TextView signatureView;
    TextView splitTitleView;
    RelativeLayout rootLayout;

    private MemberViewHolder(MemberListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    MemberViewHolder(MemberListAdapter adapter, byte ignored) {
        this(adapter);
    }
}
