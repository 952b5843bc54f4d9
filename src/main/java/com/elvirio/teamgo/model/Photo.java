package com.elvirio.teamgo.model;

public class Photo {
    public String url;
}
