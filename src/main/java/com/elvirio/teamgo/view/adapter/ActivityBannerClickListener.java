/*
 * Opens the activity detail screen when a banner slide is tapped. TribeDiscoverAdapter attaches it
 * to slides whose jump type is 3.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.elvirio.teamgo.model.RawProfile;
import com.elvirio.teamgo.view.activity.actnews.ActDetailActivity;

final class ActivityBannerClickListener implements BaseSliderView.OnSliderClickListener {
    final TribeDiscoverAdapter adapter;
    final RawProfile banner;

    ActivityBannerClickListener(TribeDiscoverAdapter discoverAdapter, RawProfile rawprofile) {
        adapter = discoverAdapter;
        banner = rawprofile;
    }

    @Override
    public final void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ActDetailActivity.class);
        // The banner's jumpId travels as the "id" extra, which is the only data the detail screen
        // receives from here.
        intent.putExtra("id", banner.jumpId);
        adapter.context.startActivity(intent);
    }
}
