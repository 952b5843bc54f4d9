/*
 * Opens the detail screen of the tribe a news item belongs to, turning that tribe into extras with
 * BundleConverter.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

public final class TribeDetailClickListener implements View.OnClickListener {
    final TribeNewsAdapter adapter;
    /**
     * Index into adapter.newsFeeds; it must be set to the tapped row before onClick runs.
     */
    int position;

    public TribeDetailClickListener(TribeNewsAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = BundleConverter.tribeToBundle((((TribeInfo) adapter.newsFeeds.get(position)).tribe));
        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
