package com.elvirio.teamgo.utils;

import android.content.Context;

import com.android.volley.r;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;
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
public final class AuthenticatedJsonRequest extends r {
    private x mListener;
    private Map   params;
    private Context           context;

    public AuthenticatedJsonRequest(int op, String url, Map p, Context context, x l, w er) {
        super(op, url, er);
        mListener = l;
        this.params = p;
        this.context = context;
        // 10 s timeout, no retries
        k = new com.android.volley.f(10000, 0, 1.0f);
    }

    /**
     * Passes 0 as the op, and params stay null.
     */
    public AuthenticatedJsonRequest(String url, Context c, x l, w er) {
        super(0, url, er);
        this.mListener = l;
        this.params = null;
        this.context = c;
        k = new com.android.volley.f(10000, 0, 1.0f);
    }

    @Override
    protected final v a(com.android.volley.n rawResponse) {
        v result;
        String parsed;
        try {
            // "UTF8" is a valid Java alias for UTF-8. Decode and JSON failures are both wrapped in
            // p, so no exception leaves this method.
            parsed = new String(rawResponse.b, "UTF8");
            result = v.a(new JSONObject(parsed), com.android.volley.toolbox.i.a(rawResponse));
        } catch (UnsupportedEncodingException e) {
            result = v.a(new com.android.volley.p(e));
        } catch (JSONException e1) {
            result = v.a(new com.android.volley.p(e1));
        }
        return result;
    }

    @Override
    protected final void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        // Forwards the parsed object unchanged, so mListener must not be null.
        mListener.a(response);
    }

    @Override
    public final Map d() {
        String token = TokenStore.getToken(context);
        HashMap headers = new HashMap();
        // A null or empty token sends no Authorization header at all, rather than an empty one.
        if (token != null && token.length() != 0)
            headers.put("Authorization", "Token " + token);
        return headers;
    }



    @Override
    protected final Map g() {
        // Returns the map as passed. It is null when built with the four-argument constructor.
        return params;
    }


}
