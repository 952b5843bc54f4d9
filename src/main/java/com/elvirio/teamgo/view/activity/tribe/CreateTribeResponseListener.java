/*
 * Handles the create-tribe reply. The progress dialog is dismissed first, so it closes on any
 * outcome, including a parse failure. A status of 0 turns the reply's data into a Tribe, returns
 * it to the caller as bundle extras with RESULT_OK, and finishes the activity. Any other status
 * shows the reply's info text as a short toast and leaves the activity open.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.ModelParser;

final class CreateTribeResponseListener implements Response.Listener {

    final CreateTribeActivity activity;

    CreateTribeResponseListener(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        activity.progressDialog.dismiss();

        try {
            final int status = json.getInt("status");
            // "data" is read before the status check; a failure reply may come without it.
            final JSONObject data = json.optJSONObject("data");

            if (status == 0) {
                Tribe tribe = ModelParser.parseGroupDetail(data);
                final Intent intent = new Intent();
                intent.putExtras(BundleConverter.tribeToBundle(tribe));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            else {
                String info = json.getString("info");
                Toast.makeText(activity.context, info, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            // A JSONException, such as a reply without status, or a failure reply without info, is
            // only printed, so the user sees no message.
            e.printStackTrace();
        }
    }
}
