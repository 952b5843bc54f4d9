/*
 * Confirms leaving a tribe from TribeDetailActivity. A click shows a loading dialog and then
 * queues an authenticated POST with no body for the activity's tribe id. The same dialog goes to
 * both the response and the error listener, and the response listener closes it when a reply
 * arrives.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.widget.LoadingDialog;

final class TribeLeaveConfirmListener implements DialogInterface.OnClickListener {

    final TribeDetailActivity activity;

    TribeLeaveConfirmListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog loadingDialog = LoadingDialog.create(activity.context, "退出中");
        loadingDialog.show();
        // The tribe id fills a %d placeholder, so it must be an integral value; any other type
        // makes String.format throw before the request is queued.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, String.format(
                "https://www.sample-app.example/api/group/%d/leave/", activity.tribe.id), null,
                activity.context, new TribeLeaveResponseListener(this, loadingDialog), new DismissOnErrorListener(this, loadingDialog));
        VolleyHelper.getRequestQueue().add(request);
    }
}
