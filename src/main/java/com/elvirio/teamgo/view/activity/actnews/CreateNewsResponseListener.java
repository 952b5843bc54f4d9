/*
 * Handles the reply to creating a post in CreateNewsFragment. On status 0 it hands the parsed post
 * back to the calling activity as a bundle and closes the screen; on any other status it shows the
 * server's info message.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.ModelParser;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateNewsResponseListener implements Response.Listener {
    CreateNewsResponseListener(CreateNewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject rspJson = (JSONObject)response;
        // The dialog is dismissed before parsing, so the progress dialog closes even when the
        // reply is malformed.
        fragment.progressDialog.dismiss();
        try {
            int code = rspJson.getInt("status");
            if(code == 0) {
                Intent data = new Intent();
                data.putExtras(BundleConverter.newsToBundle(ModelParser.parsePost(rspJson.getJSONObject("data"))));
                // The caller reads the new post from this bundle, returned with result code 103.
                fragment.getActivity().setResult(103, data);
                fragment.getActivity().finish();
            } else {
                Toast.makeText(fragment.context, rspJson.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    final CreateNewsFragment fragment;
}
