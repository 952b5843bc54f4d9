/*
 * Shows tribe search results in TribeSearchActivity. Each entry of the reply's data array is
 * parsed into a Tribe and added to tribes. Then either the result list is shown and the adapter
 * notified, or the list is hidden and the no-result view shown. No status field is read.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.ModelParser;

final class TribeSearchLoadListener
        implements com.android.volley.Response.Listener {

    final TribeSearchActivity activity;

    TribeSearchLoadListener(TribeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject resp = (JSONObject) response;
        try {
            // If data is not an array, or a row fails to parse, the exception is swallowed and the
            // view switch below is skipped. Rows added before the failure stay in tribes without a
            // redraw.
            JSONArray array = resp.getJSONArray("data");
            // Rows are appended. tribes is not cleared here, so earlier entries stay.
            for (int i = 0; i < array.length(); i++) {
                Tribe tribe = ModelParser.parseGroupDetail(array.getJSONObject(i));
                activity.tribes.add(tribe);
            }

            // Shows the no-result view only when tribes is still empty after this reply.
            if (activity.tribes.size() > 0) {
                activity.resultList.setVisibility(View.VISIBLE);
                activity.noResultView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            else {
                activity.resultList.setVisibility(View.GONE);
                activity.noResultView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
        }
    }
}
