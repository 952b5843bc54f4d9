/*
 * Error callback for the news fragment's member request. On a failure, memberList and the join
 * text stay as they were.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeMembersErrorListener implements Response.ErrorListener {
   final TribeNewsFragment fragment;

   TribeMembersErrorListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
   }
}
