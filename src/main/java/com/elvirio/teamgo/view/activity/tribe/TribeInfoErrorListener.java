package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeInfoErrorListener implements Response.ErrorListener {
   final TribeNewsFragment fragment;


   TribeInfoErrorListener(TribeNewsFragment paramTribeNewsFragment) {
      this.fragment = paramTribeNewsFragment;
   }

   /**
    * Errors are ignored, and the tribe keeps its previous values.
    */
   @Override
   public final void onErrorResponse(VolleyError paramVolleyError) {
   }
}
