/*
 * Parses the location_check reply. A status of 0 with school_check 1 fills the school field and
 * stores the name, id and check value on the activity. Every other outcome goes to onVerifyFailed
 * with a code.
 */
package com.elvirio.teamgo.view.activity.account;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationCheckSuccessListener implements Response.Listener {
    final SchoolLocationListener locationListener;

    LocationCheckSuccessListener(SchoolLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject)response;
        try {
            int status = json.getInt("status");
            // A non-zero status maps to -3 and missing fields or bad JSON map to -1, so each kind
            // of failure leaves its own schoolCheck value.
            if (status == 0){
                JSONObject data = json.getJSONObject("data");
                int school_check = data.getInt("school_check");
                if (school_check == 1){
                    int school_id = data.getInt("school_id");
                    String school_name = data.getString("school_name");
                    locationListener.activity.schoolNameInput.setText(school_name);
                    locationListener.activity.schoolName = school_name;
                    locationListener.activity.schoolCheck = school_check;
                    locationListener.activity.schoolId = school_id;
                } else {
                    // Any school_check other than 1 becomes the stored schoolCheck unchanged.
                    locationListener.activity.onVerifyFailed(school_check);
                }
            } else {
                locationListener.activity.onVerifyFailed(-3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            locationListener.activity.onVerifyFailed(-1);
        }
    }
}
