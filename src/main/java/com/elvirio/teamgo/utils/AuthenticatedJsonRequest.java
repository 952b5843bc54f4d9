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

/**
 * Parses the response body as a JSON object and sends a token Authorization header when one is
 * stored.
 */
public final class AuthenticatedJsonRequest extends Request {
    private Response.Listener mListener;
    private Map   params;
    private Context           context;

    public AuthenticatedJsonRequest(int op, String url, Map p, Context context, Response.Listener l, Response.ErrorListener er) {
        super(op, url, er);
        mListener = l;
        this.params = p;
        this.context = context;
        // 10 s timeout, no retries
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    }

    /**
     * Passes 0 as the op, and params stay null.
     */
    public AuthenticatedJsonRequest(String url, Context c, Response.Listener l, Response.ErrorListener er) {
        super(0, url, er);
        this.mListener = l;
        this.params = null;
        this.context = c;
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
        // Forwards the parsed object unchanged, so mListener must not be null.
        mListener.onResponse(response);
    }

    @Override
    public final Map getHeaders() {
        String token = TokenStore.getToken(context);
        HashMap headers = new HashMap();
        // A null or empty token sends no Authorization header at all, rather than an empty one.
        if (token != null && token.length() != 0)
            headers.put("Authorization", "Token " + token);
        return headers;
    }



    @Override
    protected final Map getParams() {
        // Returns the map as passed. It is null when built with the four-argument constructor.
        return params;
    }


}
