package com.elvirio.teamgo.view.activity.account;

import com.android.volley.ac;
import com.android.volley.w;

final class SchoolVerifyErrorListener implements w {
    final SchoolVerifyActivity activity;

    SchoolVerifyErrorListener(SchoolVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
    }
}
