/*
 * Volley request that parses the response body as a JSONObject, adds a token Authorization header
 * read from TokenStore, and supplies the caller's params as body parameters. Both constructors set
 * the same retry policy. On delivery the parsed object goes to the listener, while decode or parse
 * failures become a ParseError for the error listener.
 */
package com.elvirio.teamgo.utils;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elvirio.teamgo.utils.preferences.TokenStore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthenticatedJsonRequest extends Request {
    private Response.Listener mListener;
    private Map   params;
    private Context           context;

    public AuthenticatedJsonRequest(int method, String url, Map params, Context context, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        this.params = params;
        this.context = context;
        // 10 s timeout, no retries
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    }

    /**
     * Sends a GET, and params stay null.
     */
    public AuthenticatedJsonRequest(String url, Context context, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.mListener = listener;
        this.params = null;
        this.context = context;
        // This is the same policy as in the other constructor; change both together.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse rawResponse) {
        Response result;
        String parsed;
        try {
            // "UTF8" is a valid Java alias for UTF-8. Decode and JSON failures are both wrapped in
            // ParseError, so no exception leaves this method.
            parsed = new String(rawResponse.data, "UTF8");
            // Cache metadata comes from the HTTP response headers via HttpHeaderParser, so
            // Volley's cache follows the server's caching headers.
            result = Response.success(new JSONObject(parsed), HttpHeaderParser.parseCacheHeaders(rawResponse));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e1) {
            result = Response.error(new ParseError(e1));
        }
        return result;
    }

    @Override
    protected final void deliverResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        mListener.onResponse(response);
    }

    @Override
    public final Map getHeaders() {
        // The token is read each time Volley asks for headers, so a token stored after the request
        // was built is still sent.
        String token = TokenStore.getToken(context);
        HashMap headers = new HashMap();
        // With a null or empty token the map stays empty and the request goes out without an
        // Authorization header.
        if (token != null && token.length() != 0)
            headers.put("Authorization", "Token " + token);
        return headers;
    }



    @Override
    protected final Map getParams() {
        // Null for the GET constructor; Volley builds no body from a null map.
        return params;
    }


}
