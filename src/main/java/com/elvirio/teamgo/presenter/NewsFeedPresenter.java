package com.elvirio.teamgo.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The feed screens build their list requests with context and keep their current listeners here.
 */
public final class NewsFeedPresenter {
    public Context context;
    public Response.Listener responseListener;
    public Response.ErrorListener errorListener;

    public NewsFeedPresenter() {
    }

    public NewsFeedPresenter(Context context) {
        this.context = context;
    }

    /**
     * base is the id of the last comment shown, 0 for the first page.
     */
    public static void loadComments(int newsId, int base, Context context, Response.Listener listener,
                                    Response.ErrorListener errorListener) {
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(
                String.format("https://www.service.example/api/news/%d/comments/?base=%d", newsId, base),
                context, listener, errorListener);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * replyId is the user id answered to, "-1" for a comment on the news itself.
     */
    public static void addComment(int newsId, String replyId, String content, Context context,
                                  Response.Listener listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("reply", replyId);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                String.format("https://www.service.example/api/news/%d/comment/", newsId),
                params, context, listener, errorListener);
        VolleyHelper.getRequestQueue().add(request);
    }
}
