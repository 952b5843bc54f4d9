/*
 * Builds app models from server JSON: users, activities, groups and posts. Each parser creates an
 * empty model and fills it key by key with the throwing getters. At the first missing or mistyped
 * key it prints the stack trace and returns the partly filled object, so fields after that key
 * keep their defaults. parseActivity and parsePost reuse parseUserProfile and parseGroupSummary
 * for their nested user and group objects. A null argument raises NullPointerException, which the
 * catch blocks do not handle.
 */
package com.elvirio.teamgo.utils;

import com.elvirio.teamgo.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModelParser {
    /**
     * Full user parse, including grade, major, birthday and images, which parseUserProfile leaves
     * unset.
     */
    public static UserModel parseUser(JSONObject json) {
        UserModel user = new UserModel();

        try {
            user.setUsername(json.getString("user"));
            user.setNick(json.getString("nickname"));
            // nickName is copied through getNick() rather than read a second time from JSON.
            user.nickName = user.getNick();
            user.school = json.getString("school");
            user.gender = json.getString("gender");
            user.avatar = json.getString("avatar");
            user.schoolCheck = json.getInt("school_check");
            user.signature = json.getString("signature");
            user.grade = json.getString("grade");
            user.major = json.getString("major");
            user.birthday = json.getString("birthday");
            user.photos = json.getString("images");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Reads an activity into a UserInfo; profile is optional and only its nested "profile" object
     * is used.
     */
    public static com.elvirio.teamgo.model.UserInfo parseActivity(
            JSONObject main,
            JSONObject profile) {
        com.elvirio.teamgo.model.UserInfo item =
                new com.elvirio.teamgo.model.UserInfo();
        try {
            item.id = main.getInt("id");
            // With a null profile item.user keeps its default and parsing continues with the
            // content fields.
            if (profile != null)
                item.user = parseUserProfile(profile.getJSONObject("profile"));
            item.content = main.getString("content");
            item.title = main.getString("title");
            item.image = main.getString("img");
            item.memberCount = main.getInt("members_count");
            item.memberLimit = main.getInt("participant_limit");
            item.status = main.getInt("status");
            item.place = main.getString("place");
            item.date = main.getString("activity_date");
            item.chatGroupId = main.getString("chat_key");
            // The embedded group uses the summary parser, so only name, id, logo_url and content
            // are filled.
            item.tribe = parseGroupSummary(main.getJSONObject("group"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Parses only the eight keys shown, a subset of parseUser; grade, major, birthday and photos
     * stay at their defaults.
     */
    public static UserModel parseUserProfile(JSONObject userJson) {
        UserModel user = new UserModel();

        try {
            user.setUsername(userJson.getString("user"));
            user.setNick(userJson.getString("nickname"));
            user.nickName = userJson.getString("nickname");
            user.school = userJson.getString("school");
            user.gender = userJson.getString("gender");
            user.avatar = userJson.getString("avatar");
            user.schoolCheck = userJson.getInt("school_check");
            user.signature = userJson.getString("signature");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Detail form of a group, adding category, created, heat, permission and member count to the
     * summary keys.
     */
    public static com.elvirio.teamgo.model.Tribe parseGroupDetail(JSONObject json) {
        com.elvirio.teamgo.model.Tribe tribe = new com.elvirio.teamgo.model.Tribe();

        try {
            tribe.category = json.getString("category");
            tribe.name = json.getString("name");
            tribe.created = json.getString("created");
            tribe.content = json.getString("content");
            tribe.id = json.getInt("id");
            tribe.heat = json.getInt("heat");
            tribe.permission = json.getInt("permission");
            tribe.logo = json.getString("logo_url");
            tribe.memberCount = json.getInt("members_count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tribe;
    }

    /**
     * Summary form used for groups nested inside activities and posts.
     */
    public static com.elvirio.teamgo.model.Tribe parseGroupSummary(JSONObject json) {
        com.elvirio.teamgo.model.Tribe tribe = new com.elvirio.teamgo.model.Tribe();

        try {
            tribe.name = json.getString("name");
            tribe.id = json.getInt("id");
            tribe.logo = json.getString("logo_url");
            tribe.content = json.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tribe;
    }

    public static com.elvirio.teamgo.model.TribeInfo parsePost(JSONObject json) {
        com.elvirio.teamgo.model.TribeInfo post = new com.elvirio.teamgo.model.TribeInfo();

        try {
            post.id = json.getInt("id");
            // The owner sits two levels down, under user and then profile.
            post.owner = parseUserProfile(json.getJSONObject("user").getJSONObject("profile"));
            post.content = json.getString("content");
            post.images = json.getString("images");
            // Keeps the first 19 characters; a shorter string throws
            // StringIndexOutOfBoundsException, which the JSONException catch does not handle.
            post.created = json.getString("created").substring(0, 19);
            post.likeCount = json.getInt("likes_count");
            post.commentCount = json.getInt("comments_count");
            post.tribe = parseGroupSummary(json.getJSONObject("group"));
            // rank is read last, so if it is missing every other field is already set.
            post.rank = json.getInt("rank");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return post;
    }
}
