/*
 * Handles the delete reply: it closes the loading dialog, then on status 0 returns result code 23
 * with the post's list position and finishes NewsDetailActivity. On status 1 it shows the server's
 * info message.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

final class NewsDeleteSuccessListener implements Response.Listener {
    NewsDeleteSuccessListener(NewsDeleteConfirmListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject rspJson = (JSONObject)response;
        dialog.dismiss();
        
        try {
            int code = rspJson.getInt("status");
            // Only status 0 finishes the screen; other codes leave it open, and parse errors are
            // ignored.
            if(code == 0) {
                parent.activity.setResult(23, new Intent().putExtra("position", parent.activity.position));
                parent.activity.finish();
            } else if(code == 1) {
                Toast.makeText(parent.activity.context, rspJson.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {}
    }
    
    final NewsDeleteConfirmListener parent;
    final Dialog dialog;
}
