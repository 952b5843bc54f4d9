/*
 * Parses a page of the user's activities into MyActActivity's list. The reply holds two parallel
 * arrays, list and creator, whose entries are paired by index; page 0 replaces the list and any
 * other page appends to it.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.utils.ModelParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MyActListResponseListener implements Response.Listener {
    MyActListResponseListener(MyActActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject rspJson = (JSONObject)response;
        try {
            int code = rspJson.getInt("status");
            if(code == 0) {
                JSONArray data = rspJson.getJSONObject("data").getJSONArray("list");
                // creator must have at least as many entries as list. Otherwise getJSONObject
                // throws, and the catch below marks the refresh as failed.
                JSONArray creator = rspJson.getJSONObject("data").getJSONArray("creator");
                
                if(page == 0) {
                    activity.actList.clear();
                }
                for(int i = 0; i < data.length(); i++) {
                    this.activity.actList.add(ModelParser.parseActivity(data.getJSONObject(i), creator.getJSONObject(i)));
                }
                
                activity.listView.setRefreshSuccess("刷新成功");
                // Load-more is re-enabled after every successful reply and switched off again
                // below when the page is short. For example, 12 items stop it, while 25 keep it
                // on.
                activity.listView.enableLoadMore();
                activity.adapter.notifyDataSetChanged();
                if(data.length() < 25) {
                    activity.listView.stopLoadMore();
                }
            } else {
                Toast.makeText(activity.context, rspJson.getString("info"), Toast.LENGTH_SHORT).show();
                activity.listView.setRefreshFail("刷新失败");
            }
            
        } catch (JSONException e) {
            activity.listView.setRefreshFail("刷新失败");
        }
    }
    
    final MyActActivity activity;
    final int page;
}
