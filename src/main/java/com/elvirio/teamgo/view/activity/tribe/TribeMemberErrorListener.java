package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeMemberErrorListener implements Response.ErrorListener {
   final TribeMemberActivity activity;

   TribeMemberErrorListener(TribeMemberActivity paramTribeMemberActivity) {
      this.activity = paramTribeMemberActivity;
   }

   /**
    * Errors are ignored, and the list stays as it was.
    */
   @Override
   public final void onErrorResponse(VolleyError paramVolleyError) {
   }
}
