/*
 * Opens a tribe's detail screen when a banner slide is tapped. TribeDiscoverAdapter attaches it to
 * slides whose jump type is 1.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.elvirio.teamgo.model.RawProfile;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

import org.json.JSONException;

final class TribeBannerClickListener implements BaseSliderView.OnSliderClickListener {
    final TribeDiscoverAdapter adapter;
    final RawProfile banner;

    TribeBannerClickListener(TribeDiscoverAdapter discoverAdapter, RawProfile rawprofile) {
        adapter = discoverAdapter;
        banner = rawprofile;
    }

    @Override
    public final void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, TribeDetailActivity.class);
        intent.putExtra("id", banner.jumpId);
        try {
            // If the banner data has no "name" string, the JSONException is printed and the screen
            // still starts with only the "id" extra.
            intent.putExtra("title", banner.data.getString("name"));
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        adapter.context.startActivity(intent);
    }
}
