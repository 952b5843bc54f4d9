package com.elvirio.teamgo.utils.easemod;

import com.easemob.EMConnectionListener;
import com.easemob.EMError;

/**
 * Signs the user out of the app when the chat server drops the session for good.
 */
final class ConnectionStateListener implements EMConnectionListener {

    final EaseManager manager;

    ConnectionStateListener(EaseManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnected() {
    }

    @Override
    public final void onDisconnected(int error) {
        if (error == EMError.USER_REMOVED)
            manager.onAccountRemoved();
        else if (error == EMError.CONNECTION_CONFLICT)
            manager.onConflict();
    }
}
