package com.elvirio.teamgo.model;

/**
 * A tribe (group). In the my-tribes list, role 1 and 2 mark section headers whose memberCount is
 * the section size.
 */
public class Tribe {
    public int id;
    public String name;
    public String logo;
    public String content;
    public String category;
    public String created;
    public int memberCount;
    public int heat;
    public int permission;
    public int officialType;
    public int myRank;
    public long lastActive;
    public int role;
    public int status;
}
