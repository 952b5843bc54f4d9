/*
 * Shows a map in one of two modes, chosen by the "latitude" extra. With no latitude (or zero), it
 * starts a location client so users can pick their own position, and shows the send button. Given
 * a latitude, it plots the supplied point and address for viewing only. The map view's lifecycle
 * follows onPause, onResume and onDestroy. sendLocation returns the latitude, longitude and
 * address fields to the caller with RESULT_OK.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.elvirio.teamgo.utils.CoordinateConverter;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

public class BaiduMapActivity extends BaseActivity {
	MapView mapView;
	BaiduMap baiduMap;
	Double latitude;
	Double longitude;
	String address;
	LocationClient locationClient;
	private MyLocationConfiguration.LocationMode locationMode;
	private Context context;
	TextView addressText;
	TextView sendButton;
	/**
	 * Holds this activity and is registered with the location client, which only exists in picking
	 * mode.
	 */
	public BaiduLocationListener locationListener = new BaiduLocationListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.chat_location);
		Intent intent = getIntent();
		// This local shadows the field; a missing extra reads as 0, which selects picking mode.
		double latitude = intent.getDoubleExtra("latitude", 0);
		addressText = (TextView) findViewById(R.id.location);
		sendButton = (TextView) findViewById(R.id.btn_send);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(17));
		if (latitude == 0) {
			// Only picking mode shows the send button that calls sendLocation.
			sendButton.setVisibility(View.VISIBLE);
			// 定位初始化
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("gcj02");// 坐标类型 gcj02
			// While the client runs, it asks for a new fix every 30000 ms (30 s).
			option.setScanSpan(30000);
			option.setAddrType("all");
			locationClient.setLocOption(option);
			locationClient.start();
		} else {
            sendButton.setVisibility(View.GONE);
            double longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");
            // The incoming coordinates pass through CoordinateConverter.applyOffset, and the
            // converted point drives both the location marker and the camera.
            LatLng latLng = CoordinateConverter
                   .applyOffset(latitude, longitude);
            MyLocationData locationData = new MyLocationData.Builder().direction(100).latitude(latLng.latitude).longitude(latLng.longitude)
                    .build();
            baiduMap.setMyLocationData(locationData);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			addressText.setText(address);
		}
	}

	@Override
	protected void onDestroy() {
		// The location client is created only in picking mode, so it may be null here.
		if (locationClient != null)
			locationClient.stop();
		// The map's location layer is turned off before the map view is destroyed and its
		// reference dropped.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	public void sendLocation(View view) {
		// The launching intent is reused as the result, so any extras it already carried go back
		// too, alongside the three values set here.
		Intent intent = this.getIntent();
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("address", address);
		setResult(RESULT_OK, intent);
		finish();
	}

}
