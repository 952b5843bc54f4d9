/*
 * Volley error callback for the join request: it closes the given dialog and shows a short failure
 * toast on the activity's context. The tribe's rank and the join text stay as they were, so the
 * user can try to join again.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class JoinTribeErrorListener implements Response.ErrorListener {
   final TribeDetailActivity activity;
   final Dialog dialog;

   JoinTribeErrorListener(TribeDetailActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.dialog.dismiss();
      Toast.makeText(activity.context, "加入失败", Toast.LENGTH_SHORT).show();
   }
}
