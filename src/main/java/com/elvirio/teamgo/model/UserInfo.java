package com.elvirio.teamgo.model;

/**
 * An activity (event): level is its id, school its title, birthday its content, signature its
 * cover image, points and age its member count and limit, schoolCheck its status, nickname its
 * place, major its date, images its chat group id, user its creator and extra its tribe.
 */
public class UserInfo {
    public int level;
    public UserModel user = new UserModel();
    public Tribe extra = new Tribe();
    public String school;
    public String birthday;
    public String signature;
    public int points;
    public int age;
    public int schoolCheck;
    public String nickname;
    public String major;
    public String images;
}
