/*
 * Concrete EaseManager that supplies the app's model, message dispatcher and notification
 * presenter, and registers the event listener with the chat manager. It redirects a login conflict
 * or account removal to MainActivity, with a boolean extra naming the cause. It also keeps three
 * pieces of state used by the other classes here: the list of registered activities read by the
 * event listener, a lazily loaded contact map cleared after a successful logout, and the
 * disabled-group list stored through the model.
 */
package com.elvirio.teamgo.utils.easemod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.TeamgoApplication;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EaseHelper extends EaseManager {

    /**
     * Set in registerListeners; stays null until then.
     */
    protected EMEventListener eventListener = null;

    /**
     * Newest first because of add(0, ...), with no duplicates. Its emptiness decides whether
     * EaseEventListener notifies.
     */
    List activities = new ArrayList();
    /**
     * Null until getContactMap loads it; CacheClearingCallback sets it back to null after logout.
     */
    public Map contactMap;

    /**
     * The sender's avatar and nickname ride along as attributes; NotificationBuilder reads
     * "nickname" back to prefix summaries.
     */
    public static EMMessage createMessage(EMMessage.Type messageType) {
        EMMessage message = EMMessage.createSendMessage(messageType);
        message.setAttribute("avatar", TeamgoApplication.getInstance().getAvatar());
        message.setAttribute("nickname", TeamgoApplication.getInstance().getNickname());
        return message;
    }

    public final void pushActivity(Activity activity) {
        if (!activities.contains(activity))
            activities.add(0, activity);
    }

    public final void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public final EaseModelBase getModel() {
        return (MyHXSDKModel) model;
    }

    public final void addDisabledGroup(String groupId) {
        // Going through a HashSet collapses duplicates but does not keep the stored order. Stored
        // [a, b] plus "a" still saves two entries.
        Set set = new HashSet();
        List list = ((MyHXSDKModel) model).getDisabledGroups();
        if (list != null)
            set.addAll(list);

        set.add(groupId);
        List newlist = new ArrayList();
        newlist.addAll(set);
        ((MyHXSDKModel) model).setDisabledGroups(newlist);
    }

    public final void removeDisabledGroup(String groupId) {
        // Removing an id that is not stored leaves the contents unchanged, but the list is still
        // written back.
        Set set = new HashSet();
        List list = ((MyHXSDKModel) model).getDisabledGroups();
        if (list != null)
            set.addAll(list);
        set.remove(groupId);
        List newlist = new ArrayList();
        newlist.addAll(set);
        ((MyHXSDKModel) model).setDisabledGroups(newlist);
    }

    public final void updateContact(UserModel user, int relationship) {
        // Calling getContactMap here also loads the map lazily, so the put never hits a null map.
        // Nothing is saved while no user is current.
        if (user != null && getContactMap() != null) {
            contactMap.put(user.getUsername(), user);
            ((MyHXSDKModel) model).saveContact(user, relationship);
        }
    }

    @Override
    public final synchronized boolean initialize(Context context) {
        return super.initialize(context);
    }

    @Override
    public final void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // Wrapping the caller's callback makes a successful logout clear the cached contacts and
        // model state first.
        super.logout(unbindDeviceToken, new CacheClearingCallback(this, callback));
    }

    @Override
    protected final EaseModelBase createModel() {
        return new MyHXSDKModel(appContext);
    }

    @Override
    public final MessageDispatcherBase createMessageHandler() {
        return new MessageNotifyListener(this);
    }

    @Override
    protected final MessagePresenter createMessagePresenter() {
        return new NotificationBuilder(this);
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    protected final void registerListeners() {
        super.registerListeners();
        IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        eventListener = new EaseEventListener(this);
        // Registered after the superclass listeners, so the helper receives profile updates and
        // notification events.
        EMChatManager.getInstance().registerEventListener(eventListener);
    }

    @Override
    protected final void onConflict() {
        Intent intent = new Intent(appContext, MainActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        appContext.startActivity(intent);
    }

    @Override
    protected final void onAccountRemoved() {
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_removed", true);
        appContext.startActivity(intent);
    }

    public final List getDisabledGroups() {
        return ((MyHXSDKModel) model).getDisabledGroups();
    }

    public final Map getContactMap() {
        // loaded lazily once a user is logged in
        if (getCurrentUsername() != null && contactMap == null)
            contactMap = ((MyHXSDKModel) model).loadContactMap();
        // Returns null while no user is current and nothing is cached.
        return contactMap;
    }

}
