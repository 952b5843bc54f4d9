/*
 * Keeps itself in a static field during onCreate, starts the chat helper, and offers session,
 * nickname and avatar accessors over the stored profile. The static accessors depend on onCreate
 * having run; before that instance is null.
 */
package com.elvirio.teamgo;

import android.app.Application;

import com.a.a.a.b.b_2;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.MainActivity;

/**
 * The signed-in user's id, nickname and avatar come from the profile kept in UserStore.
 */
public class TeamgoApplication extends Application {

    private static TeamgoApplication instance;

    // upload client, made at start-up (AppInitializer)
    public static b_2 ossClient;

    public MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the chat helper starts, so anything reached from that setup can already call
        // getInstance or getSessionId.
        instance = this;
        new EaseHelper().initialize(this);
    }

    public static TeamgoApplication getInstance() {
        return instance;
    }

    public static String getSessionId() {
        return UserStore.getUserId(instance);
    }

    public String getNickname() {
        return UserStore.getUser(this).getNick();
    }

    /**
     * The whole stored user is loaded, one field is changed and the whole user is saved back, so
     * the other profile fields keep their stored values; setAvatar works the same way.
     */
    public void setNickname(String nickname) {
        UserModel user = UserStore.getUser(this);
        user.setNick(nickname);
        UserStore.saveUser(this, user);
    }

    public String getAvatar() {
        return UserStore.getUser(this).avatar;
    }

    public void setAvatar(String avatar) {
        UserModel user = UserStore.getUser(this);
        user.avatar = avatar;
        UserStore.saveUser(this, user);
    }
}
