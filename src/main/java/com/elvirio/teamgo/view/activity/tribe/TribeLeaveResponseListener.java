/*
 * Handles the leave-tribe reply. The loading dialog is dismissed first. A status of 0 then deletes
 * the tribe through TribeDao and finishes TribeDetailActivity, while any other status shows the
 * reply's info text as a toast.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.elvirio.teamgo.db.TribeDao;

import org.json.JSONObject;

final class TribeLeaveResponseListener implements Response.Listener {

    final Dialog dialog;
    final TribeLeaveConfirmListener confirmListener;

    TribeLeaveResponseListener(TribeLeaveConfirmListener confirmListener, Dialog dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        this.dialog.dismiss();

        try {
            int status = json.getInt("status");

            if (status == 0) {
                // The tribe is deleted before finish(), so the screen closes only after the
                // deletion call has returned.
                TribeDao.deleteTribe(confirmListener.activity.tribe.id);
                confirmListener.activity.finish();
            } else {
                Toast.makeText(confirmListener.activity.context, json.getString("info"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (final Exception e) {
        }
    }
};
