/*
 * Fills DiscoverFragment's focus entries from the discover reply. On status 0, each row of
 * data.list becomes a RawProfile with its image, jump id and jump type, paired with the jump_to
 * object at the same index. Each profile is appended to focusTribes, and then the adapter is
 * notified. A non-zero status shows the info text as a toast.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.elvirio.teamgo.model.RawProfile;

final class DiscoverResponseListener implements Response.Listener {

    final DiscoverFragment fragment;

    DiscoverResponseListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject json = (JSONObject) response;
        try {
            if (json.getInt("status") == 0) {
                JSONArray arr = json.getJSONObject("data").getJSONArray("list");
                JSONArray jumpToArr = json.getJSONObject("data").getJSONArray("jump_to");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    // jump_to is read by list's index, so it needs at least as many entries as
                    // list. A shorter array throws here, and the empty catch leaves earlier rows
                    // added with no adapter update.
                    JSONObject jumpTo = jumpToArr.getJSONObject(i);
                    RawProfile rawProfile = new RawProfile();
                    rawProfile.image = item.getString("img");
                    rawProfile.jumpId = item.getInt("jump_id");
                    rawProfile.jumpType = item.getInt("jump_type");
                    rawProfile.data = jumpTo;
                    // Entries are appended and never cleared here, so a second successful reply
                    // adds its rows after the first.
                    fragment.focusTribes.add(rawProfile);
                }
                fragment.adapter.notifyDataSetChanged();
            }
            else {
                Toast.makeText(fragment.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
        }
    }
}
