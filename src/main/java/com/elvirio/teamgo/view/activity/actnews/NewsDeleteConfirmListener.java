/*
 * Runs when the user confirms deleting a post in NewsDetailActivity: it shows a loading dialog and
 * queues an authenticated POST to the post's delete endpoint. The dialog goes to
 * NewsDeleteSuccessListener and NewsDeleteErrorListener, which dismiss it and decide whether the
 * screen closes.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Dialog;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.widget.LoadingDialog;

final class NewsDeleteConfirmListener implements DialogInterface.OnClickListener {
    NewsDeleteConfirmListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 创建对话框
        Dialog loadingDialog = LoadingDialog.create(activity.context, "正在删除");
        loadingDialog.show();
        
        // No body parameters are sent; the post id in the path selects what gets deleted.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                String.format("https://www.eventapp.example/api/news/%d/delete/", activity.newsId),
                null,
                activity.context,
                new NewsDeleteSuccessListener(this, loadingDialog),
                new NewsDeleteErrorListener(this, loadingDialog));
        
        VolleyHelper.getRequestQueue().add(request);
    }
    
    final NewsDetailActivity activity;
}
