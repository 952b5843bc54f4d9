package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeNewsErrorListener implements Response.ErrorListener {
   final TribeNewsFragment fragment;

   TribeNewsErrorListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * newsList is left as it was, and the load ends as failed.
    */
   @Override
   public final void onErrorResponse(VolleyError error) {
      this.fragment.listView.setRefreshFail("刷新失败");
   }
}
