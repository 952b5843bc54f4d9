package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

/**
 * Opens the tribe detail built from the tribe of ActivityAdapter's item at position. Position must
 * be set on bind, since it is read only on click.
 */
public final class TribeCardClickListener implements View.OnClickListener {

    int position;
    final ActivityAdapter adapter;

    public TribeCardClickListener(ActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = BundleConverter.tribeToBundle(adapter.items.get(position).tribe);

        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
