package com.elvirio.teamgo.model;

/**
 * An activity (event): image is its cover image, memberCount and memberLimit its member count and
 * limit, user its creator and tribe its tribe.
 */
public class UserInfo {
    public int id;
    public UserModel user = new UserModel();
    public Tribe tribe = new Tribe();
    public String title;
    public String content;
    public String image;
    public int memberCount;
    public int memberLimit;
    public int status;
    public String place;
    public String date;
    public String chatGroupId;
}
