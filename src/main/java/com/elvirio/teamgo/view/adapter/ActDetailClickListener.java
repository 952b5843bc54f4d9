/*
 * Opens the activity detail screen for one row of an ActivityAdapter: on click it turns the
 * adapter item at the current position into a Bundle and starts ActDetailActivity with it.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.actnews.ActDetailActivity;

public final class ActDetailClickListener implements View.OnClickListener {
    /**
     * Not final, so a reused listener can be pointed at a new row; it stays 0 until set.
     */
    int position;

    final ActivityAdapter adapter;

    public ActDetailClickListener(ActivityAdapter a)
    {
        adapter = a;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ActDetailActivity.class);
        intent.putExtras(BundleConverter.activityToBundle(adapter.items.get(position)));
        adapter.context.startActivity(intent);
    }
}
