package com.elvirio.teamgo.view.activity.tribe;

import android.view.View;

import com.android.volley.Response;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.ModelParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the member strip of the news feed with creators first, then joined members. It appends to
 * memberList and never clears it.
 */
final class TribeMembersResponseListener implements Response.Listener {
   final TribeNewsFragment fragment;

   TribeMembersResponseListener(TribeNewsFragment paramTribeNewsFragment) {
      this.fragment = paramTribeNewsFragment;
   }

   @Override
   public final void onResponse(Object paramObject) {
      JSONObject localJSONObject = (JSONObject)paramObject;
      try {
         if (localJSONObject.getInt("status") == 0) {
            JSONObject localJSONObject1 = localJSONObject.getJSONObject("data");
            JSONArray localJSONArray1 = localJSONObject1.getJSONArray("create");

            int i = 0;
            while (i < localJSONArray1.length()) {
               UserModel localUserModel2 = ModelParser.parseUserProfile(localJSONArray1.getJSONObject(i).getJSONObject("person").getJSONObject("profile"));
               this.fragment.memberList.add(localUserModel2);
               i = 1 + i;
            }
            JSONArray localJSONArray2 = localJSONObject1.getJSONArray("join");

            for (int j = 0; j < localJSONArray2.length(); j = 1 + j) {
               UserModel localUserModel = ModelParser.parseUserProfile(localJSONArray2.getJSONObject(j).getJSONObject("person").getJSONObject("profile"));
               this.fragment.memberList.add(localUserModel);
            }
            this.fragment.newsAdapter.notifyDataSetChanged();
            // A rank below 0 counts as not joined, so the join text is shown.
            // The rank may still be the activity's value if the info reply has not arrived yet; that
            // reply then shows or hides the join text itself.
            if (fragment.tribe.myRank < 0) {
               ((TribeDetailActivity)this.fragment.context).rightTextView.setVisibility(View.VISIBLE);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
