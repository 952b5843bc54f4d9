/*
 * Opens the activity-detail screen from the chat group details screen: on click it builds an
 * explicit Intent to ActDetailActivity, attaches the holder activity's activity info converted to
 * a Bundle, and starts it from that activity.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.actnews.ActDetailActivity;

final class ActDetailClickListener implements View.OnClickListener {
    final ChatgroupDetailsResponseListener holder;

    ActDetailClickListener(final ChatgroupDetailsResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(holder.activity.context, ActDetailActivity.class);
        intent.putExtras(BundleConverter.activityToBundle(holder.activity.activityInfo));
        holder.activity.startActivity(intent);
    }
}
