package com.elvirio.teamgo.view.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters conversations by a prefix of the group name, or of the user name for non-group chats.
 */
final class ConversationFilter extends Filter
{
  final ConversationAdapter adapter;
  List conversations;

  public ConversationFilter(ConversationAdapter adapter, List list)
  {
    super();
    conversations = null;
    this.adapter = adapter;
    conversations = list;
  }

  /**
   * Null or empty text returns the adapter's saved full copy instead of a match list.
   */
  protected final android.widget.Filter.FilterResults performFiltering(CharSequence charsequence)
  {
    android.widget.Filter.FilterResults filterresults = new android.widget.Filter.FilterResults();
    if(conversations == null)
      conversations = new ArrayList();
    if(charsequence != null && charsequence.length() != 0)
    {
      String s = charsequence.toString();
      int i = conversations.size();
      ArrayList arraylist = new ArrayList();
      for(int j = 0; j < i; j++)
      {
        EMConversation emconversation = (EMConversation)conversations.get(j);
        String s1 = emconversation.getUserName();
        // A group conversation is matched by its group name, not its id.
        EMGroup egroup = EMGroupManager.getInstance().getGroup(s1);
        if(egroup != null)
          s1 = egroup.getGroupName();
        // Matches if the whole name, or any space-separated word of it, starts with the text,
        // case-sensitively. For example, "go" matches "team go".
        if(s1.startsWith(s))
        {
          arraylist.add(emconversation);
        } else
        {
          String as[] = s1.split(" ");
          int k = as.length;
          int l = 0;
          while(l < k)
          {
            if(!as[l].startsWith(s))
            {
              l++;
              continue;
            }
            arraylist.add(emconversation);
            break;
          }
        }
      }

      filterresults.values = arraylist;
      filterresults.count = arraylist.size();
    } else
    {
      filterresults.values = adapter.allConversations;
      filterresults.count = adapter.allConversations.size();
    }
    return filterresults;
  }

  protected final void publishResults(CharSequence charsequence, android.widget.Filter.FilterResults filterresults)
  {
    // This list is the adapter's backing data, so clearing it and adding the results replaces what
    // the list shows.
    adapter.conversations.clear();
    adapter.conversations.addAll((List)filterresults.values);
    // With zero matches, the list is invalidated rather than changed.
    if(filterresults.count > 0)
    {
      adapter.filtering = true;
      adapter.notifyDataSetChanged();
    } else
    {
      adapter.notifyDataSetInvalidated();
    }
  }
}
