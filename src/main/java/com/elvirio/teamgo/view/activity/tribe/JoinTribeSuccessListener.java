/*
 * Handles the join reply for TribeDetailActivity. A status of 0 closes the dialog, reloads the
 * user's tribes, marks the activity's tribe as joined and hides the join text. Any other status
 * keeps the dialog open and shows the server's info text.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.presenter.TribePresenter;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinTribeSuccessListener implements Response.Listener {
   final TribeDetailActivity activity;
   final Dialog dialog;

   JoinTribeSuccessListener(TribeDetailActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject json = (JSONObject)response;

         try {
             // getInt throws JSONException when "status" is missing, so control goes to the catch
             // below and nothing on screen changes.
             if (json.getInt("status") == 0) {
                 this.dialog.dismiss();
                 new TribePresenter(activity.context).loadMyTribes();
                 Toast.makeText(activity.context, "加入成功", Toast.LENGTH_SHORT).show();
                 // Rank 0 or above counts as joined in the other listeners, so the join text stays
                 // hidden.
                 this.activity.tribe.myRank = 0;
                 this.activity.rightTextView.setVisibility(View.GONE);
             } else {
                 // On rejection the dialog stays open and myRank keeps its earlier value, so the
                 // join text stays as it was.
                 Toast.makeText(activity.context, json.getString("info"), Toast.LENGTH_SHORT).show();
             }
         } catch (JSONException e) {
             // A malformed reply is only logged, which leaves the dialog open and the join text
             // unchanged.
             e.printStackTrace();
         }
     }
}
