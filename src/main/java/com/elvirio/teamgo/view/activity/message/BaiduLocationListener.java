/*
 * Handles each location fix from the Baidu location client: it moves the user's dot and the map
 * camera to the point from CoordinateConverter.applyOffset, and stores the fix's raw coordinates
 * and address string in the activity's fields and address text.
 */
package com.elvirio.teamgo.view.activity.message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.elvirio.teamgo.utils.CoordinateConverter;

public final class BaiduLocationListener
  implements BDLocationListener
{
  final BaiduMapActivity activity;

  public BaiduLocationListener(BaiduMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceiveLocation(BDLocation location)
  {
    // A null fix, or an activity whose mapView is null, leaves the map and the stored fields
    // unchanged.
    if ((location == null) || (this.activity.mapView == null))
      return;
    LatLng latLng = CoordinateConverter.applyOffset(location.getLatitude(), location.getLongitude());
    MyLocationData locationData = new MyLocationData.Builder().direction(100.0F).latitude(latLng.latitude).longitude(latLng.longitude).build();
    this.activity.baiduMap.setMyLocationData(locationData);
    // The stored latitude and longitude are the raw fix values, not the converted latLng that the
    // dot and camera use.
    this.activity.latitude = location.getLatitude();
    this.activity.longitude = location.getLongitude();
    this.activity.address = location.getAddrStr();
    this.activity.addressText.setText(this.activity.address);
    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
    this.activity.baiduMap.animateMapStatus(update);
  }
}
