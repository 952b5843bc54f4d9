// Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat.EMGroupManager). The groups and group
// listeners live in the shared store of EMChatManager; this client's local group cache is that
// store too.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    private static EMChatManager chat() {
        return EMChatManager.getInstance();
    }

    // a group the backend creates on behalf of its owner, who is always a member
    public EMGroup createGroupFor(String owner, String groupName, String desc, List<String> members) {
        EMGroup group = new EMGroup(EMChatManager.nextId(), groupName, desc, owner);
        group.members.add(owner);
        for (String member : members)
            if (!group.members.contains(member))
                group.members.add(member);
        chat().groups.put(group.getGroupId(), group);
        return group;
    }

    public EMGroup getGroup(String groupId) {
        return chat().groups.get(groupId);
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        EMGroup group = chat().groups.get(groupId);
        if (group == null)
            throw new EaseMobException("group " + groupId + " not found");
        return group;
    }

    public void createOrUpdateLocalGroup(EMGroup group) {
        chat().groups.put(group.getGroupId(), group);
    }

    // the groups are always in memory
    public void loadAllGroups() {
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        for (String member : newMembers)
            if (!group.members.contains(member) && !group.blacklist.contains(member))
                group.members.add(member);
    }

    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        group.members.remove(username);
        tell(username, group, false);
    }

    // the owner puts a member on the group's blacklist: out of the group, and not to be added again
    public void blockUser(String groupId, String username) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        group.members.remove(username);
        group.blacklist.add(username);
    }

    public void changeGroupName(String groupId, String groupName) throws EaseMobException {
        getGroupFromServer(groupId).groupName = groupName;
    }

    // the signed-in user leaves the group and drops its conversation
    public void exitFromGroup(String groupId) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        group.members.remove(chat().getCurrentUser());
        chat().deleteConversation(groupId, true, true);
    }

    // the signed-in owner deletes the group and its conversation
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.getOwner().equals(chat().getCurrentUser()))
            throw new EaseMobException("only the owner can delete group " + groupId);
        chat().groups.remove(groupId);
        chat().deleteConversation(groupId, true, true);
        for (String member : group.members)
            if (!member.equals(group.getOwner()))
                tell(member, group, true);
    }

    // a group change for a user reaches the listeners while that user is signed in, else at the
    // user's next login
    private void tell(String user, final EMGroup group, final boolean destroyed) {
        Runnable event = new Runnable() {
            @Override
            public void run() {
                for (GroupChangeListener listener : listeners()) {
                    if (destroyed)
                        listener.onGroupDestroy(group.getGroupId(), group.getGroupName());
                    else
                        listener.onUserRemoved(group.getGroupId(), group.getGroupName());
                }
            }
        };
        synchronized (chat()) {
            if (!user.equals(chat().getCurrentUser())) {
                if (!chat().offlineGroupEvents.containsKey(user))
                    chat().offlineGroupEvents.put(user, new ArrayList<Runnable>());
                chat().offlineGroupEvents.get(user).add(event);
                return;
            }
        }
        event.run();
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        synchronized (chat()) {
            chat().groupListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        synchronized (chat()) {
            chat().groupListeners.remove(listener);
        }
    }

    private List<GroupChangeListener> listeners() {
        synchronized (chat()) {
            return new ArrayList<GroupChangeListener>(chat().groupListeners);
        }
    }
}
