/*
 * Applies the tribe detail reply to the Tribe object shared by TribeNewsFragment and
 * TribeDetailActivity. It then shows or hides the activity's join text by rank, saves joined
 * tribes through TribeDao, and ends the pull-to-refresh as successful. A non-zero status only
 * toasts the server's info text.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.db.TribeDao;

import org.json.JSONException;
import org.json.JSONObject;

final class TribeInfoResponseListener implements Response.Listener {
   final TribeNewsFragment fragment;

   TribeInfoResponseListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject json = (JSONObject)response;
      try {
         if (json.getInt("status") == 0) {
            JSONObject data = json.getJSONObject("data");
            JSONObject group = data.getJSONObject("group");

            // This is the same object the fragment took from TribeDetailActivity.tribe and gave to
            // TribeNewsAdapter, so each assignment here is seen by both without copying.
            com.elvirio.teamgo.model.Tribe tribe = this.fragment.tribe;
            // Fields are written in order. If a later key is missing, getInt or getString throws,
            // and the fields already written keep their new values.
            tribe.memberCount = group.getInt("members_count");
            tribe.category = group.getString("category");
            tribe.name = group.getString("name");
            tribe.created = group.getString("created");
            tribe.content = group.getString("content");
            tribe.id = group.getInt("id");
            tribe.heat = group.getInt("heat");
            tribe.permission = group.getInt("permission");
            tribe.officialType = group.getInt("label");
            tribe.logo = group.getString("logo_url");
            tribe.myRank = data.getInt("rank");

            // 已加入部落时隐藏加入按钮并保存到本地
            if (this.fragment.tribe.myRank >= 0) {
               ((TribeDetailActivity)this.fragment.context).rightTextView.setVisibility(View.GONE);
               TribeDao.saveTribe(this.fragment.tribe);
            } else {
               ((TribeDetailActivity)this.fragment.context).rightTextView.setVisibility(View.VISIBLE);
            }
            // The adapter reads the shared tribe object, so notifying it redraws the header data
            // that was just written.
            this.fragment.newsAdapter.notifyDataSetChanged();
            this.fragment.listView.setRefreshSuccess("刷新成功");
         } else {
            // On a refused reply the tribe keeps its earlier fields, and the join text is not
            // touched.
            Toast.makeText(this.fragment.context, json.getString("info"), Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
