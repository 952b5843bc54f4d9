// Stand-in for the Baidu map SDK's BaiduMap: keeps the location layer state, the shown location
// and the map status (centre and zoom) set on it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    boolean myLocationEnabled;
    MyLocationData locationData;
    LatLng target;
    float zoom;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }
}
