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

   TribeMembersResponseListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject json = (JSONObject)response;
      try {
         if (json.getInt("status") == 0) {
            JSONObject data = json.getJSONObject("data");
            JSONArray creators = data.getJSONArray("create");

            int i = 0;
            while (i < creators.length()) {
               UserModel creator = ModelParser.parseUserProfile(creators.getJSONObject(i).getJSONObject("person").getJSONObject("profile"));
               this.fragment.memberList.add(creator);
               i++;
            }
            JSONArray joined = data.getJSONArray("join");

            for (int j = 0; j < joined.length(); j++) {
               UserModel member = ModelParser.parseUserProfile(joined.getJSONObject(j).getJSONObject("person").getJSONObject("profile"));
               this.fragment.memberList.add(member);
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
