package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

/**
 * Opens TribeDetailActivity for the tribe at position, passing its fields in the bundle from
 * BundleConverter.tribeToBundle. The adapter must update position on each bind.
 */
public final class TribeItemClickListener implements View.OnClickListener {
    final TribeListAdapter adapter;
    int position;
    
    public TribeItemClickListener(TribeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        Tribe item = (Tribe) adapter.tribes.get(position);

        //用Bundle携带数据
        intent.putExtras(BundleConverter.tribeToBundle(item));
        adapter.context.startActivity(intent);
    }
}
