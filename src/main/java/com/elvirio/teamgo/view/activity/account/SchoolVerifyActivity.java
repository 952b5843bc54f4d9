/*
 * Verifies the user's school from their location. onCreate starts a Baidu location client that
 * reports every second to SchoolLocationListener. Its first fix triggers a server check that
 * either fills the school name or, through onVerifyFailed, lets the user type one. click_update
 * posts the outcome to update_school, returns school_check to the caller and finishes without
 * waiting for the reply.
 */
package com.elvirio.teamgo.view.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

import java.util.HashMap;
import java.util.Map;

public class SchoolVerifyActivity extends BaseActivity {

    EditText schoolNameInput;
    MapView mapView;
    BaiduMap baiduMap;
    private com.baidu.mapapi.map.MyLocationConfiguration.LocationMode locationMode;
    public SchoolLocationListener locationListener = new SchoolLocationListener(this);
    LocationClient locationClient;
    /**
     * Cleared by SchoolLocationListener on the first fix, so the location check is sent once per
     * activity instance.
     */
    Boolean firstLocate = true;
    Context context;

    String schoolName;
    /**
     * 1 means the server matched a school. Otherwise it keeps the default 0, or onVerifyFailed
     * stores -1, -2, -3 or the server's own school_check.
     */
    int schoolCheck = 0;
    int schoolId = 0;
    Double longitude;
    Double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.school_verify);
        schoolNameInput = (EditText)findViewById(R.id.school);
        // The field stays read-only until onVerifyFailed enables it; on a match it only shows the
        // server's school name.
        schoolNameInput.setEnabled(false);
        locationMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;

        mapView = (MapView)findViewById(R.id.bmapView);

        baiduMap = mapView.getMap();

        baiduMap.setMyLocationEnabled(true);
        com.baidu.mapapi.map.MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        baiduMap.animateMapStatus(msu);

        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Registered before start, so the first fix reaches the listener that sends the location
        // check.
        locationClient.registerLocationListener(locationListener);


        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);

        locationClient.setLocOption(option);
        locationClient.start();
    }


    @Override
    protected void onDestroy() {
        // The client is stopped before the map is torn down; setting mapView to null makes late
        // fixes return early in the listener.
        locationClient.stop();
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


    /**
     * Makes the school field editable, shows a message and records status, which sends
     * click_update down the manual-entry branch.
     */
    public final void onVerifyFailed(int status){
        schoolNameInput.setFocusable(true);
        schoolNameInput.setEnabled(true);
        Toast.makeText(this, "当前所在位置无法完成认证", Toast.LENGTH_SHORT).show();
        schoolCheck = status;
    }

    public void click_update(View view){
        Intent intent = new Intent();
        Map<String, String> params = new HashMap<>();
        params.put("school_check", ""+schoolCheck);
        Bundle bundle = new Bundle();
        bundle.putInt("school_check", schoolCheck);
        // A matched school sends only its id; otherwise the typed name and the latest coordinates
        // are sent.
        if (schoolCheck == 1) {
            params.put("school", ""+schoolId);
        } else {
            schoolName = schoolNameInput.getText().toString();

            // An empty name returns before any request, so the screen stays open with no message.
            if (schoolNameInput.getText()==null || schoolNameInput.getText().toString().length() == 0) {
                return;
            }
            params.put("school_name", schoolName);
            params.put("longitude", ""+longitude);
            params.put("latitude", ""+latitude);
        }
        AuthenticatedJsonRequest updateRequest =
                new AuthenticatedJsonRequest(Request.Method.POST,
                        "https://www.campusapp.example/api/profile/update_school/",
                     params, this,
                        new SchoolVerifySuccessListener(this),
                        new SchoolVerifyErrorListener(this));
        VolleyHelper.getRequestQueue().add(updateRequest);

        // The caller gets school_name only for a matched school; manual entry returns school_check
        // alone.
        if (schoolCheck == 1){
            bundle.putString("school_name", schoolName);
        }
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        finish();
    }
}
