/*
 * Keeps one login token in the private "loginUser" preferences file: saveToken stores it, getToken
 * returns it or null if absent, and clear empties the file.
 */
package com.elvirio.teamgo.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every write uses commit, which writes to disk before returning.
 */
public final class TokenStore {
    public static String getToken(Context context) {
        SharedPreferences preference =
                context.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
        // Returns null, not an empty string, when no token has been saved or after clear.
        return preference.getString("token", null);
    }

    public static void saveToken(Context context, String token) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.commit();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit();
        // Removes every key in "loginUser", not just the token.
        editor.clear();
        editor.commit();
    }
}
