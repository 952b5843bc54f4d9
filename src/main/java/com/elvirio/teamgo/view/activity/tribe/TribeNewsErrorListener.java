package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeNewsErrorListener implements Response.ErrorListener {
   final TribeNewsFragment fragment;

   TribeNewsErrorListener(TribeNewsFragment paramTribeNewsFragment) {
      this.fragment = paramTribeNewsFragment;
   }

   /**
    * Errors are ignored, and newsList is left as it was.
    */
   @Override
   public final void onErrorResponse(VolleyError paramVolleyError) {
   }
}
