/*
 * Applies one page of TribeActFragment's activity list. The listener keeps the index it was
 * requested with: 0 replaces the list and any other value appends. Each row of data.list is parsed
 * with the creator object at the same index into a UserInfo. A non-zero status shows the info text
 * as a toast, and a JSONException is logged; both end the refresh as failed.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.utils.ModelParser;

final class TribeActResponseListener
        implements Response.Listener {

    final TribeActFragment fragment;
    final int page;

    TribeActResponseListener(TribeActFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object res) {
        final JSONObject response = (JSONObject) res;
        try {
            if (response.getInt("status") == 0) {
                JSONArray arr = response.getJSONObject("data").getJSONArray("list");
                // creator is read by list's index, so it must hold at least as many entries as
                // list, or the JSONException path is taken.
                JSONArray creators = response.getJSONObject("data").getJSONArray("creator");

                if (this.page == 0) {
                    fragment.activities.clear();
                }

                for (int i = 0; i < arr.length(); i++) {
                    UserInfo info = ModelParser.parseActivity(arr.getJSONObject(i),
                            creators.getJSONObject(i));
                    fragment.activities.add(info);
                }
                fragment.listView.setRefreshSuccess("刷新成功");
                // Load-more is enabled before the count check. So a 25-row reply leaves it on,
                // while a 24-row reply turns it off again right away.
                fragment.listView.enableLoadMore();
                fragment.adapter.notifyDataSetChanged();
                if (arr.length() < 25) {
                    fragment.listView.stopLoadMore();
                }
            }
            else {
                String info = response.getString("info");
                Toast.makeText(fragment.context, info, Toast.LENGTH_SHORT).show();
                fragment.listView.setRefreshFail("刷新失败");
            }
        }
        catch (JSONException e) {
            Log.d("FUCK", e.toString());
            fragment.listView.setRefreshFail("刷新失败");
        }
    }
}
