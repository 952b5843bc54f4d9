/*
 * Fills TribeMemberActivity's members list from one page of the member reply. Page 0 rebuilds the
 * grouped layout: the owner header, the creators, the member header, then the joined members.
 * Later pages append only joined members. A refused status steps pageIndex back.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.ModelParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TribeMemberResponseListener implements Response.Listener {
   final TribeMemberActivity activity;

   TribeMemberResponseListener(TribeMemberActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject json = (JSONObject)response;
        try {
            if (json.getInt("status") == 0) {
                JSONObject data = json.getJSONObject("data");
                // getJSONArray throws if either array is missing. Both are read before any change,
                // so that failure leaves the list as it was.
                JSONArray creators = data.getJSONArray("create");
                JSONArray joined = data.getJSONArray("join");
                // 第一页时先放入群主分组及其成员，再放入普通成员分组头
                if (this.activity.pageIndex == 0) {
                    // For page 0 the list becomes [owner header, creator1, …, member header,
                    // joined…]. With 2 creators and 3 joined, that is 7 rows.
                    this.activity.members.clear();
                    this.activity.owner.count = creators.length();
                    this.activity.members.add(this.activity.owner);
                    for (int i = 0; i < creators.length(); i++) {
                        UserModel creator = ModelParser.parseUserProfile(creators.getJSONObject(i)
                                .getJSONObject("person").getJSONObject("profile"));
                        this.activity.members.add(creator);
                    }
                    // Example: member_count 30 with 2 creators gives a member header count of 28.
                    this.activity.member.count = this.activity.memberCount
                            - creators.length();
                    this.activity.members.add(this.activity.member);
                }

                // Joined members go after the member header, and later pages append after earlier
                // ones.
                for (int j = 0; j < joined.length(); j++) {
                    UserModel member = ModelParser.parseUserProfile(joined.getJSONObject(j)
                            .getJSONObject("person").getJSONObject("profile"));
                    this.activity.members.add(member);
                }
                this.activity.memberAdapter.notifyDataSetChanged();
                // Fewer than 25 joined entries ends load-more. Creators aren't counted, so page 0
                // with 2 creators and 25 joined stays open.
                if (joined.length() < 25) {
                    this.activity.mMembers.stopLoadMore();
                } else {
                    this.activity.mMembers.setLoadMoreSuccess();
                }
            } else {
                // A refused page is asked for again by the next load-more.
                this.activity.pageIndex--;
                this.activity.mMembers.setRefreshFail("刷新失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
