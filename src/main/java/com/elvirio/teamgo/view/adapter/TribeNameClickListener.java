/*
 * Takes the tribe of the adapter's single news item, turns it into Bundle extras and starts
 * TribeDetailActivity from the adapter's context. It keeps no position, unlike the row listeners.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

/**
 * Opens the tribe detail of the news shown by the adapter.
 */
public final class TribeNameClickListener implements View.OnClickListener {
    final NewsDetailAdapter adapter;

    public TribeNameClickListener(NewsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // adapter.news must be set before a tap, since its tribe is read directly here.
        Bundle bundle = BundleConverter.tribeToBundle(adapter.news.tribe);
        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
