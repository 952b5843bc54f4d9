/*
 * Checks the status of a delete reply and shows the delete-failed toast only when the status is 1.
 * Status 0 and any other code stay silent, and an unparsable reply is ignored.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

final class ContentDeleteResponseListener implements Response.Listener {
    ContentDeleteResponseListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject rspJson = (JSONObject)response;
        try {
            int code = rspJson.getInt("status");
            if(code == 1) {
                Toast.makeText(activity.context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {}
    }
    
    final NewsDetailActivity activity;
}
