/*
 * Runs off the UI thread to load a group from the chat server and store it locally, so that later
 * binds of that conversation row can find its name.
 */
package com.elvirio.teamgo.view.adapter;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

final class GroupFetchTask implements Runnable
{

  final String groupId;
  final ConversationAdapter adapter;

  GroupFetchTask(ConversationAdapter adapter, String groupId)
  {
    super();
    this.adapter = adapter;
    this.groupId = groupId;
  }

  public final void run()
  {
    try
    {
      EMGroup group = EMGroupManager.getInstance().getGroupFromServer(groupId);
      EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
    }
    catch(EaseMobException e)
    {
      e.printStackTrace();
    }
  }
}
