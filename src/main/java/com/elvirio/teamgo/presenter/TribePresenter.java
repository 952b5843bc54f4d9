/*
 * Tribe-related requests, each built as an authenticated JSON request and added to the shared
 * Volley queue. Only loadMyTribes supplies its own listeners and syncs local data; the other
 * methods hand the reply to the caller's listeners. All methods except loadMyTribes and
 * loadRecommended are static, so screens can call them with their own context and no presenter.
 */
package com.elvirio.teamgo.presenter;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Tribe requests. Lists of tribes and members are paged from 0; news uses the last news id as base.
 */
public final class TribePresenter {
    public final Context context;

    public TribePresenter(Context context) {
        this.context = context;
    }

    /**
     * Stores the tribes the user created and joined in the local tribe table.
     */
    public void loadMyTribes() {
        // The reply and any error go to this package's sync and quiet-error listeners, not to a
        // screen.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest("https://www.appserver.example/api/group/list_mine/",
                context, new TribeSyncResponseListener(this), new TribeQuietErrorListener(this));
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Needs an instance because it uses this presenter's context.
     */
    public void loadRecommended(int page, Response.Listener listener, Response.ErrorListener errorListener) {
        VolleyHelper.getRequestQueue().add(new AuthenticatedJsonRequest(
                "https://www.tribe-app.example/api/group/recommend/?page=" + page, context, listener, errorListener));
    }

    public static void loadByCategory(int page, String category, Context context, Response.Listener listener,
                                      Response.ErrorListener errorListener) {
        // Uri.encode percent-encodes the category so spaces, '&' or non-ASCII text cannot break
        // the query; for example "a b" becomes "a%20b".
        VolleyHelper.getRequestQueue().add(new AuthenticatedJsonRequest(
                "https://www.tribe-app.example/api/group/list/?category=" + Uri.encode(category) + "&page=" + page,
                context, listener, errorListener));
    }

    public static void loadDetail(int tribeId, Context context, Response.Listener listener,
                                  Response.ErrorListener errorListener) {
        // %d writes tribeId in decimal, so 7 gives a path ending in "group/7/detail/".
        VolleyHelper.getRequestQueue().add(new AuthenticatedJsonRequest(
                String.format("https://www.tribe-app.example/api/group/%d/detail/", tribeId),
                context, listener, errorListener));
    }

    public static void loadGroupNews(int tribeId, int base, Context context, Response.Listener listener,
                                     Response.ErrorListener errorListener) {
        // Uses the same host as NewsFeedPresenter's comment requests, not the host of the other
        // tribe calls.
        VolleyHelper.getRequestQueue().add(new AuthenticatedJsonRequest(
                String.format("https://www.service.example/api/news/group/%d/?base=%d", tribeId, base),
                context, listener, errorListener));
    }

    public static void loadMembers(int tribeId, int page, Context context, Response.Listener listener,
                                   Response.ErrorListener errorListener) {
        // Tribe 7, page 2 gives "group/7/members/?page=2".
        VolleyHelper.getRequestQueue().add(new AuthenticatedJsonRequest(
                String.format("https://www.tribe-app.example/api/group/%d/members/?page=%d", tribeId, page),
                context, listener, errorListener));
    }

    public static void searchTribes(String keyword, Context context, Response.Listener listener,
                                    Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<String, String>();
        // The keyword goes in the POST body under "wd", not in the URL as loadByCategory's
        // category does.
        params.put("wd", keyword);
        VolleyHelper.getRequestQueue().add(new AuthenticatedJsonRequest(Request.Method.POST,
                "https://www.tribe-app.example/api/group/search/", params, context, listener, errorListener));
    }
}
