package com.elvirio.teamgo.utils.easemod;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.db.TeamDbManager;
import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.model.UserModel;

import java.util.List;
import java.util.Map;

/**
 * Chat state of the signed-in user; contacts and muted groups live in the user's database.
 */
public class MyHXSDKModel extends EaseModelBase {

    protected Context context;

    public MyHXSDKModel(Context context) {
        this.context = context;
    }

    /**
     * Closes the user's database, so that the next user opens their own.
     */
    public static void reset() {
        TeamDbManager.getInstance().close();
    }

    // binds the db layer to the current user's database
    private void openDb() {
        new UserDao(context);
    }

    public List getDisabledGroups() {
        openDb();
        return UserDao.getDisabledGroups();
    }

    public void setDisabledGroups(List groups) {
        openDb();
        UserDao.setDisabledGroups(groups);
    }

    public Map loadContactMap() {
        openDb();
        return UserDao.getUserMap();
    }

    public void saveContact(UserModel user, int relationship) {
        openDb();
        UserDao.saveUser(user, relationship);
    }

    @Override
    public boolean isAuthenticated() {
        return EaseManager.isLoggedIn();
    }

    // The app signs in to chat through EMChatManager and keeps no chat credentials here.
    @Override
    public boolean login(String username) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isContactsLoaded() {
        return !loadContactMap().isEmpty();
    }

    @Override
    public boolean isOnline() {
        return EMChatManager.getInstance().isConnected();
    }

    @Override
    public String getCurrentUsername() {
        return EMChatManager.getInstance().getCurrentUser();
    }

    @Override
    public boolean isConnected() {
        return EMChatManager.getInstance().isConnected();
    }

    @Override
    public String getPassword() {
        throw new UnsupportedOperationException();
    }
}
