/*
 * Sends a join request for the activity shown in ActDetailActivity when the view is clicked. A
 * loading dialog is shown first and handed to both the success and the error listener, so
 * whichever one runs when the queued request finishes can dismiss it.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.widget.LoadingDialog;

final class ActJoinClickListener implements View.OnClickListener {
    ActJoinClickListener(ActDetailActivity activity) {
        this.activity = activity;
    }
    public final void onClick(View v) {
        // A new dialog is created on each click, so every request has its own dialog.
        Dialog dialog = LoadingDialog.create(activity.context, "加入中");
        dialog.show();
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                String.format("https://www.eventapp.example/api/activity/%d/join/", activity.activity.id),
                null,
                activity.context,
                new ActJoinSuccessListener(this, dialog),
                new ActJoinErrorListener(this, dialog));
        VolleyHelper.getRequestQueue().add(request);
    }
    final ActDetailActivity activity;
}
