package com.elvirio.teamgo.view.adapter;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Fetches one group from the server and stores it locally, so later getGroup calls in getView find
 * it. It does not refresh the adapter, and failures are only printed.
 */
final class GroupFetchTask implements Runnable
{

  final String userName;
  final ConversationAdapter adapter;

  GroupFetchTask(ConversationAdapter conversationadapter, String s)
  {
    super();
    adapter = conversationadapter;
    userName = s;
  }

  public final void run()
  {
    try
    {
      EMGroup egroup = EMGroupManager.getInstance().getGroupFromServer(userName);
      EMGroupManager.getInstance().createOrUpdateLocalGroup(egroup);
    }
    catch(EaseMobException e)
    {
      e.printStackTrace();
    }
  }
}
