/*
 * When the report dialog is confirmed, posts the text typed into the dialog's field as the report
 * content for the current post. No loading dialog is shown: ReportSuccessListener thanks the user,
 * and ReportErrorListener stays silent.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class NewsReportConfirmListener implements DialogInterface.OnClickListener {
    NewsReportConfirmListener(NewsDetailActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        Map<String, String> param = new HashMap<String, String>();
        // The text is read at click time, so an empty field sends an empty content value.
        param.put("content", text.getText().toString());
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                String.format("https://www.eventapp.example/api/news/%d/report/", activity.newsId),
                param,
                activity.context,
                new ReportSuccessListener(this),
                new ReportErrorListener(this));
        
        VolleyHelper.getRequestQueue().add(request);
    }
    
    final NewsDetailActivity activity;
    final EditText text;
}
