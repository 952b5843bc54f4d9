/*
 * Marks the refresh of MyActActivity's list as failed, with a failure message, when the
 * activity-list request errors out.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MyActListErrorListener implements Response.ErrorListener {
    MyActListErrorListener(MyActActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
        activity.listView.setRefreshFail("刷新失败");
    }
    
    final MyActActivity activity;
}
