/*
 * Handles a failed request for TribeActFragment's activity list by logging the error at debug
 * level and marking the refresh as failed. The list contents are left unchanged.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeActErrorListener implements Response.ErrorListener {

    final TribeActFragment fragment;

    TribeActErrorListener(TribeActFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        Log.d("FUCK", err.toString());
        fragment.listView.setRefreshFail("刷新失败");
    }
}
