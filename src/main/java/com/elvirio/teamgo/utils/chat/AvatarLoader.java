/*
 * Fills chat views with a user's avatar and nickname from the chat helper's contact map, with
 * fallbacks for users it does not hold.
 */
package com.elvirio.teamgo.utils.chat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.yvbqixpgh.nucblq.R;

/**
 * Avatar and nickname of a chat user, taken from the contacts.
 */
public final class AvatarLoader {

    private static UserModel getUser(String username) {
        // Null when the username is not in the contact map.
        return (UserModel) ((EaseHelper) EaseManager.getInstance()).getContactMap().get(username);
    }

    public static void loadAvatar(Context context, String username, ImageView imageView) {
        UserModel user = getUser(username);
        // A contact without an avatar gets the same default image as an unknown user.
        if (user != null && user.avatar != null)
            VolleyHelper.loadImage(imageView, user.avatar + "@!thumb");
        else
            imageView.setImageResource(R.drawable.default_avatar_shadow);
    }

    public static void loadName(Context context, String username, TextView textView) {
        UserModel user = getUser(username);
        // Users missing from the contacts show their raw username.
        textView.setText(user != null ? user.getNick() : username);
    }
}
