// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.EMGroup).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub's getMsgBlocked is fixed at false, unlike the SDK, where it tells whether the group's
 * messages were blocked.
 */
public class EMGroup {

    final String groupId;
    String groupName;
    final String description;
    final String owner;
    final List<String> members = new ArrayList<String>();
    final List<String> blacklist = new ArrayList<String>();

    EMGroup(String groupId, String groupName, String description, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return members;
    }

    public int getAffiliationsCount() {
        return members.size();
    }

    // blocking group messages is not offered here, so no group is blocked
    public boolean getMsgBlocked() {
        return false;
    }
}
