package com.elvirio.teamgo.model;

import org.json.JSONObject;

/**
 * A banner: image is the image url, jumpType the banner type and data its target.
 */
public class RawProfile {
    public String image;
    public int jumpId;
    public int jumpType;
    public JSONObject data;
}
