/*
 * Applies one page of the activity-list response to ActFragment. On status 0 it pairs each entry
 * of data.list with the creator at the same index in data.creator and adds the parsed activities
 * to the shared items list. It then ends the refresh as successful, re-enables load-more and stops
 * it when the batch is short. A page value of 0 clears the list first, so a refresh replaces it
 * while other values append.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvirio.teamgo.utils.ModelParser;

final class ActFragmentResponseListener implements Response.Listener {
    final int page;
    final ActFragment fragment;

    ActFragmentResponseListener(ActFragment actFragment, int page) {
        this.fragment = actFragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            if (json.getInt("status") == 0) {
                JSONArray list = json.getJSONObject("data").getJSONArray("list");
                // creator must be at least as long as list; a shorter array throws JSONException
                // at getJSONObject(i), which marks the refresh failed while items added so far
                // stay.
                JSONArray creators = json.getJSONObject("data").getJSONArray("creator");
                if (this.page == 0) {
                    this.fragment.items.clear();
                }
                for (int i = 0; i < list.length(); i++) {
                    this.fragment.items.add(ModelParser.parseActivity(list.getJSONObject(i), creators.getJSONObject(i)));
                }
                this.fragment.listView.setRefreshSuccess("刷新成功");
                this.fragment.listView.enableLoadMore();
                this.fragment.adapter.notifyDataSetChanged();
                // A batch of fewer than 25 items triggers stopLoadMore().
                if (list.length() < 25) {
                    this.fragment.listView.stopLoadMore();
                    return;
                }
                return;
            }
            // A non-zero status shows the server's info text and ends the refresh or load-more as
            // failed; the list is left as it is.
            Toast.makeText(this.fragment.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            this.fragment.listView.setRefreshFail("刷新失败");
        } catch (JSONException e) {
            this.fragment.listView.setRefreshFail("刷新失败");
        }
    }
}
