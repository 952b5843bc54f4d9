/*
 * Opens the news detail for a feed card in TribeNewsAdapter. position is a newsFeeds index that
 * the adapter repoints on every bind. The feed becomes a Bundle tagged with that index.
 * adapter.context must be an Activity, because the screen is started for result with request code
 * 0X1d.
 */
package com.elvirio.teamgo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;

public final class TribeNewsItemClickListener implements View.OnClickListener {
    final TribeNewsAdapter adapter;
    int position;

    public TribeNewsItemClickListener(TribeNewsAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, NewsDetailActivity.class);
        Bundle bundle = BundleConverter.newsToBundle((TribeInfo) adapter.newsFeeds.get(position));
        // Carries the newsFeeds index, one less than the list row: tapping row 3 sends 2.
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        ((Activity) adapter.context).startActivityForResult(intent, 0X1d);
    }
}
