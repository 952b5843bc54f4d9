/*
 * Volley error callback for the location check: any failed request reaches SchoolVerifyActivity as
 * status -2, which unlocks manual school name entry.
 */
package com.elvirio.teamgo.view.activity.account;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class LocationCheckErrorListener implements Response.ErrorListener {
    final SchoolLocationListener locationListener;

    LocationCheckErrorListener(SchoolLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        locationListener.activity.onVerifyFailed(-2);
    }
}
