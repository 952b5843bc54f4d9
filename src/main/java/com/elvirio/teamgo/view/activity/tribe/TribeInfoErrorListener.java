package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeInfoErrorListener implements Response.ErrorListener {
   final TribeNewsFragment fragment;


   TribeInfoErrorListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The tribe keeps its previous values, and the refresh ends as failed.
    */
   @Override
   public final void onErrorResponse(VolleyError error) {
      this.fragment.listView.setRefreshFail("刷新失败");
   }
}
