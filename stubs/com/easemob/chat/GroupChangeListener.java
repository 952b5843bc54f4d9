// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.GroupChangeListener).
package com.easemob.chat;

public interface GroupChangeListener {

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
