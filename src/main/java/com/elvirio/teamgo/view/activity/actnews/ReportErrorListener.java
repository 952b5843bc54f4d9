/*
 * Error listener for the report request that does nothing, so a failed report shows no message and
 * changes no state.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ReportErrorListener implements Response.ErrorListener {
    ReportErrorListener(NewsReportConfirmListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
        
    }
    
    final NewsReportConfirmListener parent;
}
