/*
 * Marks the activity list's refresh or load-more as failed with the text "refresh failed" when the
 * Volley request errors; the loaded items stay as they are.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ActFragmentErrorListener implements Response.ErrorListener {
    final ActFragment fragment;

    ActFragmentErrorListener(ActFragment actFragment) {
        this.fragment = actFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.fragment.listView.setRefreshFail("刷新失败");
    }
}
