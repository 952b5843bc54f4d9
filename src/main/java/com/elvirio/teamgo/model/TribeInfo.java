package com.elvirio.teamgo.model;

import java.util.ArrayList;

/**
 * A news post: images is its images (JSON array text), created its creation time, owner its poster
 * and tribe its tribe.
 */
public class TribeInfo {
    public int id;
    public UserModel owner = new UserModel();
    public Tribe tribe = new Tribe();
    public String content;
    public String images;
    public String created;
    public int likeCount;
    public int commentCount;
    public int rank;
    public boolean liked;
    public ArrayList members;
}
