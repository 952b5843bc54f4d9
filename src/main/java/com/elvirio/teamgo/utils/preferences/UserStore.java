/*
 * Persists a UserModel to the private "User" preferences file and rebuilds one from it. saveUser
 * and getUser must use the same keys. Several keys differ from the field names: "username" holds
 * nickName, "id" holds getUsername(), "schoolName" holds school and "images" holds photos. Fields
 * that are never stored, such as grade, come back at their defaults from getUser.
 */
package com.elvirio.teamgo.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvirio.teamgo.model.UserModel;

public final class UserStore {
    public static void saveUser(Context context, UserModel user) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("User", Context.MODE_PRIVATE).edit();
        // The "username" key stores the nickName field, while the account name goes under "id"
        // below.
        editor.putString("username", user.nickName);
        editor.putString("id", user.getUsername());
        editor.putString("schoolName", user.school);
        editor.putInt("schoolCheck", user.schoolCheck);
        editor.putString("images", user.photos);
        editor.putString("birthday", user.birthday);
        editor.putString("gender", user.gender);
        editor.putString("avatar", user.avatar);
        editor.putString("nickname", user.getNick());
        editor.putString("signature", user.signature);
        editor.putString("major", user.major);
        // commit writes synchronously, so a getUser call right after this sees the new values.
        editor.commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences preference =
                context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Defaults to an empty string when no user is saved, whereas getUser's other string fields
        // default to null.
        return preference.getString("id", "");
    }

    public static UserModel getUser(Context context) {
        SharedPreferences preference =
                context.getSharedPreferences("User", Context.MODE_PRIVATE);
        UserModel userModel = new UserModel();
        userModel.setUsername(preference.getString("id", ""));
        userModel.setNick(preference.getString("nickname", null));
        userModel.major = preference.getString("major", null);
        userModel.birthday = preference.getString("birthday", null);
        userModel.signature = preference.getString("signature", null);
        userModel.gender = preference.getString("gender", null);
        userModel.photos = preference.getString("images", null);
        userModel.avatar = preference.getString("avatar", null);
        userModel.nickName = preference.getString("username", null);
        // schoolCheck falls back to 0 when nothing has been saved.
        userModel.schoolCheck = preference.getInt("schoolCheck", 0);
        userModel.school = preference.getString("schoolName", null);
        return userModel;
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("User", Context.MODE_PRIVATE).edit();
        // Wipes every stored user key, so a later getUser returns only defaults.
        editor.clear();
        editor.commit();
    }

}
