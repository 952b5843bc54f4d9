/*
 * Opens the news detail screen for a news-notification row, passing the news item converted to a
 * Bundle.
 */
package com.elvirio.teamgo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;

final class NewsDetailClickListener implements View.OnClickListener {
    final TribeInfo newsModel;
    final NotifyNewsAdapter adapter;

    NewsDetailClickListener(NotifyNewsAdapter adapter, TribeInfo newsModel) {
        this.adapter = adapter;
        this.newsModel = newsModel;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = BundleConverter.newsToBundle(newsModel);

        Intent intent = new Intent();
        intent.setClass(adapter.context, NewsDetailActivity.class);
        // On the next line the adapter's context is cast to Activity to start for a result with
        // code 29, so it must be an Activity or a ClassCastException is thrown.
        intent.putExtras(bundle);
        ((Activity)adapter.context).startActivityForResult(intent, 29);
    }
}
