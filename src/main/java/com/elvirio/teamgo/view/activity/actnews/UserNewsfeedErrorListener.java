/*
 * Marks the user news feed's refresh or load-more as failed with "refresh failed" when the Volley
 * request errors; the loaded news stays.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UserNewsfeedErrorListener implements Response.ErrorListener {
    final UserNewsfeedActivity activity;

    UserNewsfeedErrorListener(UserNewsfeedActivity userNewsfeedActivity) {
        this.activity = userNewsfeedActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.listView.setRefreshFail("刷新失败");
    }
}
