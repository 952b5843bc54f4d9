/*
 * Opens the detail screen of the profile tribe at position, converting the tribe to extras with
 * BundleConverter.tribeToBundle.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

public final class ProfileTribeClickListener implements View.OnClickListener {

    /**
     * Set by ProfileTribeAdapter.getView to the row's index, and read from adapter.tribes only at
     * click time.
     */
    int position;
    final ProfileTribeAdapter adapter;

    public ProfileTribeClickListener(ProfileTribeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        intent.putExtras(BundleConverter.tribeToBundle((Tribe) adapter.tribes.get(position)));
        adapter.context.startActivity(intent);
    }
}
