// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.EMChat).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    // the in-process chat service needs no set-up
    public void init(Context context) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
