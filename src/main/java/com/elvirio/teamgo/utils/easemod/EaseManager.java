/*
 * Holds the process-wide chat helper. Each constructor call replaces the static instance.
 * initialize wires everything in a fixed order: it stores the context, creates the model, starts
 * the SDK, builds the notifier with its presenter and finally adds the connection listener.
 * Subclasses supply the model, notifier and presenter factories and decide what a session conflict
 * or a removed account does.
 */
package com.elvirio.teamgo.utils.easemod;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/**
 * Base of the app's chat helper: one instance per process, made by the Application.
 */
public abstract class EaseManager {

    private static EaseManager instance;

    protected Context appContext;
    protected EaseModelBase model;
    protected MessageDispatcherBase notifier;

    public EaseManager() {
        // The most recently constructed subclass becomes the instance, and getInstance returns
        // null before any is made.
        instance = this;
    }

    public static EaseManager getInstance() {
        return instance;
    }

    public static boolean isLoggedIn() {
        return EMChat.getInstance().isLoggedIn();
    }

    /**
     * Calling this again builds a new model and notifier and adds a second connection listener,
     * since registerListeners runs each time.
     */
    public synchronized boolean initialize(Context context) {
        appContext = context;
        model = createModel();
        EMChat.getInstance().init(context);
        onStart();
        registerListeners();
        return true;
    }

    public abstract EaseModelBase getModel();

    /**
     * Reads the model that createModel set, so initialize must have run first.
     */
    public String getCurrentUsername() {
        return model.getCurrentUsername();
    }

    public MessageDispatcherBase getNotifier() {
        return notifier;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, callback);
    }

    protected abstract EaseModelBase createModel();

    public abstract MessageDispatcherBase createMessageHandler();

    protected abstract MessagePresenter createMessagePresenter();

    protected void onStart() {
        notifier = createMessageHandler();
        // The notifier's appContext and presenter are package fields filled only here, so a
        // notifier made by other code has neither.
        notifier.appContext = appContext;
        notifier.presenter = createMessagePresenter();
    }

    protected void registerListeners() {
        EMChatManager.getInstance().addConnectionListener(new ConnectionStateListener(this));
    }

    protected abstract void onConflict();

    protected abstract void onAccountRemoved();
}
