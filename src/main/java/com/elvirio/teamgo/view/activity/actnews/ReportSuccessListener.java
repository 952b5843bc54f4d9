/*
 * Thanks the user with a toast whenever the report request gets any reply; the reply's status is
 * never checked.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;

final class ReportSuccessListener implements Response.Listener {
    ReportSuccessListener(NewsReportConfirmListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onResponse(Object response) {
        Toast.makeText(parent.activity.context, "感谢举报，我们会尽快查实", Toast.LENGTH_SHORT).show();
    }
    
    final NewsReportConfirmListener parent;
}
