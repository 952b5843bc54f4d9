/*
 * Opens tribe detail for the tribe of the feed item at position, read from adapter.data when
 * tapped.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

public final class TribeOpenClickListener implements View.OnClickListener {
    /**
     * Must be reset whenever the owning row is bound to another item, or a tap opens the earlier
     * item's tribe.
     */
    int position;
    final NewsFeedAdapter adapter;

    public TribeOpenClickListener(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = BundleConverter.tribeToBundle(adapter.data.get(position).tribe);

        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
