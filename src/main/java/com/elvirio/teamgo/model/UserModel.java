package com.elvirio.teamgo.model;

/**
 * A user profile. In member lists a row with count >= 0 is a section header labelled by name.
 */
public class UserModel {
    private String username;
    public String nickName;
    public String avatar;
    public String gender;
    public String school;
    public int schoolCheck;
    public String signature;
    public String grade;
    public String major;
    public String birthday;
    public String photos;
    public String initial;
    public String name;
    public int count = -1;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nickName;
    }

    public void setNick(String nick) {
        this.nickName = nick;
    }
}
