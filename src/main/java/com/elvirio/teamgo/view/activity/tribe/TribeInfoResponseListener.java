package com.elvirio.teamgo.view.activity.tribe;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.db.TribeDao;

import org.json.JSONException;
import org.json.JSONObject;

final class TribeInfoResponseListener implements Response.Listener {
   final TribeNewsFragment fragment;

   TribeInfoResponseListener(TribeNewsFragment paramTribeNewsFragment) {
      this.fragment = paramTribeNewsFragment;
   }

   @Override
   public final void onResponse(Object paramObject) {
      JSONObject localJSONObject1 = (JSONObject)paramObject;
      try {
         if (localJSONObject1.getInt("status") == 0) {
            JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
            JSONObject localJSONObject3 = localJSONObject2.getJSONObject("group");

            // Fields are written onto the shared tribe object, which the activity and the adapter
            // also read. A missing key throws partway, leaving the earlier fields updated.
            com.elvirio.teamgo.model.Tribe localTribe = this.fragment.tribe;
            localTribe.memberCount = localJSONObject3.getInt("members_count");
            localTribe.category = localJSONObject3.getString("category");
            localTribe.name = localJSONObject3.getString("name");
            localTribe.created = localJSONObject3.getString("created");
            localTribe.content = localJSONObject3.getString("content");
            localTribe.id = localJSONObject3.getInt("id");
            localTribe.heat = localJSONObject3.getInt("heat");
            localTribe.permission = localJSONObject3.getInt("permission");
            localTribe.officialType = localJSONObject3.getInt("label");
            localTribe.logo = localJSONObject3.getString("logo_url");
            localTribe.myRank = localJSONObject2.getInt("rank");

            // 已加入部落时隐藏加入按钮并保存到本地
            if (this.fragment.tribe.myRank >= 0) {
               ((TribeDetailActivity)this.fragment.context).rightTextView.setVisibility(View.GONE);
               TribeDao tribeDao = this.fragment.tribeDao;
               TribeDao.saveTribe(this.fragment.tribe);
            } else {
               ((TribeDetailActivity)this.fragment.context).rightTextView.setVisibility(View.VISIBLE);
            }
            this.fragment.newsAdapter.notifyDataSetChanged();
            // Only this reply ends the pull-to-refresh. The news and member replies do not.
            this.fragment.listView.setRefreshSuccess("刷新成功");
         } else {
            // Any other status shows the server's "info" text.
            Toast.makeText(this.fragment.context, localJSONObject1.getString("info"), Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
