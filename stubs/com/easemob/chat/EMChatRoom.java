// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.EMChatRoom).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {

    private final String id;
    final List<String> members = new ArrayList<String>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    // rooms are made on first join and get no name
    public String getName() {
        return "";
    }
}
