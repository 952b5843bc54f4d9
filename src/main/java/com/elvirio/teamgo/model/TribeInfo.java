package com.elvirio.teamgo.model;

import java.util.ArrayList;

/**
 * A news post: tribeId is the post id, avatarUrl its text, description its images (JSON array
 * text), tribeName its creation time, memberCount and page its like and comment counts, role its
 * rank, joined whether it is liked, owner its poster and ownerExtra its tribe.
 */
public class TribeInfo {
    public int tribeId;
    public UserModel owner = new UserModel();
    public Tribe ownerExtra = new Tribe();
    public String avatarUrl;
    public String description;
    public String tribeName;
    public int memberCount;
    public int page;
    public int role;
    public boolean joined;
    public ArrayList members;
}
