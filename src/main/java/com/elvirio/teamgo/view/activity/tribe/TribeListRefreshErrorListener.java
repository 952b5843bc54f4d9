package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any network error ends the load with a failure message; the next load-more asks for the failed
 * page again.
 */
final class TribeListRefreshErrorListener implements Response.ErrorListener {
   final TribeListActivity activity;

   TribeListRefreshErrorListener(TribeListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.activity.page--;
      this.activity.listView.setRefreshFail("刷新失败");
   }
}
