package com.elvirio.teamgo.model;

import org.json.JSONObject;

/**
 * A banner: token is the image url, isFriend the banner type and data its target.
 */
public class RawProfile {
    public String token;
    public int status;
    public int isFriend;
    public JSONObject data;
}
