/*
 * Handles the create-activity reply, closing the dialog before parsing so it goes away on every
 * outcome. On status 0 the returned data is parsed as an activity without a creator and packed
 * into a Bundle. That Bundle becomes the host activity's result with code 104, and the activity
 * finishes. Any other status shows the server's info text and keeps the form open. A JSONException
 * is only printed.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.ModelParser;

final class CreateActSuccessListener implements Response.Listener {
    final Dialog dialog;
    final CreateActFragment fragment;

    CreateActSuccessListener(CreateActFragment createActFragment, Dialog dialog) {
        this.fragment = createActFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        this.dialog.dismiss();
        try {
            if (json.getInt("status") == 0) {
                Intent intent = new Intent();
                intent.putExtras(BundleConverter.activityToBundle(ModelParser.parseActivity(json.getJSONObject("data"), null)));
                this.fragment.getActivity().setResult(104, intent);
                this.fragment.getActivity().finish();
                return;
            }
            Toast.makeText(this.fragment.context, json.getString("info"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
