/*
 * Opens the tribe detail screen for a tapped discover row by taking the Tribe at position in
 * adapter.items, converting it to a Bundle and passing it as Intent extras.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

public final class TribeDiscoverItemClickListener implements View.OnClickListener {
    final TribeDiscoverAdapter adapter;
    /**
     * Set from outside before a tap; a stale value opens whichever tribe sits at that old index.
     */
    int position;

    public TribeDiscoverItemClickListener(TribeDiscoverAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        intent.putExtras(BundleConverter.tribeToBundle((Tribe) adapter.items.get(position)));
        adapter.context.startActivity(intent);
    }
}
