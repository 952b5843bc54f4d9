/*
 * Opens news detail for a feed item, adding the item's list position to the bundle along with the
 * news fields.
 */
package com.elvirio.teamgo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;

public final class NewsItemClickListener implements View.OnClickListener {
    /**
     * position is read only at click time, so it must be updated whenever this listener's row
     * shows another item.
     */
    int position;
    final NewsFeedAdapter adapter;

    public NewsItemClickListener(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();

        intent.setClass(adapter.context, NewsDetailActivity.class);
        Bundle bundle = BundleConverter.newsToBundle(adapter.data.get(position));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        ((Activity)adapter.context).startActivityForResult(intent, 29);
    }
}
