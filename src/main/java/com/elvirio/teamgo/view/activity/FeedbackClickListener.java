/*
 * Sends the text typed into a feedback dialog to the server when the dialog button is pressed. The
 * field's content becomes a single form entry in an authenticated POST queued on the shared Volley
 * queue. The success and error listeners receive this object and reach the activity through it.
 */
package com.elvirio.teamgo.view.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class FeedbackClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;
    final EditText text;

    FeedbackClickListener(final SettingActivity activity, final EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Map<String, String> postData = new HashMap<String, String>();
        // An empty field is still submitted, as an empty content value.
        postData.put("content", this.text.getText().toString());
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.app-server.example/api/feedback/submit/", postData, this.activity.context, new FeedbackSuccessListener(this), new FeedbackErrorListener(this));
        VolleyHelper.getRequestQueue().add(request);
    }
}
