package com.elvirio.teamgo.view.activity.account;

import com.android.volley.ac;
import com.android.volley.w;

final class LocationCheckErrorListener implements w {
    final SchoolLocationListener locationListener;

    LocationCheckErrorListener(SchoolLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void a(ac error) {
        locationListener.activity.onVerifyFailed(-2);
    }
}
