/*
 * Receives Baidu location fixes for SchoolVerifyActivity. Each fix moves the map's location marker
 * and updates the activity's latitude and longitude. Only the first fix posts those coordinates to
 * location_check, with the reply going to LocationCheckSuccessListener or
 * LocationCheckErrorListener, and centres the map there.
 */
package com.elvirio.teamgo.view.activity.account;

import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

public final class SchoolLocationListener implements BDLocationListener {
    final SchoolVerifyActivity activity;

    public SchoolLocationListener(SchoolVerifyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // onDestroy sets mapView to null, so fixes that arrive after the activity is torn down are
        // dropped here.
        if(bdLocation == null || activity.mapView == null){
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(bdLocation.getLatitude(),
                bdLocation.getLongitude());
        // These are overwritten on every fix, so a manual school submission sends the most recent
        // position, not the first one.
        activity.latitude = bdLocation.getLatitude();
        activity.longitude = bdLocation.getLongitude();
        // only the first fix is sent for the location check
        if (activity.firstLocate) {
            // The flag is cleared before the request is queued, so the one-second fixes that
            // follow never send a second check.
            activity.firstLocate = false;
            Map<String, String> params = new HashMap<>();
            params.put("longitude", "" + activity.longitude);
            params.put("latitude", "" + activity.latitude);
            AuthenticatedJsonRequest verifyRequest =
                    new AuthenticatedJsonRequest(Request.Method.POST,
                            "https://www.campusapp.example/api/accounts/location_check/",
                            params, activity.getApplicationContext(),
                            new LocationCheckSuccessListener(this), new LocationCheckErrorListener(this));
            VolleyHelper.getRequestQueue().add(verifyRequest);
            // The camera follows only the first fix; later fixes move just the marker.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
            activity.baiduMap.animateMapStatus(msu);
        }
    }
}
