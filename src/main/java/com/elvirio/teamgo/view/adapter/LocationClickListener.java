/*
 * Opens BaiduMapActivity for a location message and passes its latitude, longitude and address as
 * extras.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.util.LatLng;
import com.elvirio.teamgo.view.activity.message.BaiduMapActivity;

final class LocationClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    /**
     * Must be non-null by the time of a click, because its coordinates are read without a check.
     */
    LatLng location;
    String address;

    public LocationClickListener(MessageAdapter adapter, LatLng location, String address)
    {
        this.adapter = adapter;
        this.location = location;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        // The intent is built from the adapter's context but started from the adapter's activity.
        Intent intent = new Intent(adapter.context, BaiduMapActivity.class);
        intent.putExtra("latitude", location.latitude);
        intent.putExtra("longitude", location.longitude);
        intent.putExtra("address", address);
        adapter.activity.startActivity(intent);
    }
}
