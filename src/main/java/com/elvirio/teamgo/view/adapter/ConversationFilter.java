/*
 * Filters the conversation list by a typed prefix in performFiltering and writes the matches back
 * into the adapter in publishResults. A conversation matches when its display name starts with the
 * prefix, or when any space-separated word of that name does. The display name is the group's name
 * if the group is stored locally, else the conversation name. A null or empty prefix returns the
 * adapter's full snapshot instead.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

final class ConversationFilter extends Filter
{
  final ConversationAdapter adapter;
  /**
   * This is the same list object as adapter.conversations, so the search reads the rows currently
   * shown.
   */
  List conversations;

  public ConversationFilter(ConversationAdapter adapter, List list)
  {
    super();
    conversations = null;
    this.adapter = adapter;
    conversations = list;
  }

  protected final android.widget.Filter.FilterResults performFiltering(CharSequence prefix)
  {
    android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
    if(conversations == null)
      conversations = new ArrayList();
    if(prefix != null && prefix.length() != 0)
    {
      String prefixString = prefix.toString();
      int count = conversations.size();
      ArrayList newValues = new ArrayList();
      for(int j = 0; j < count; j++)
      {
        EMConversation conversation = (EMConversation)conversations.get(j);
        String name = conversation.getUserName();
        EMGroup group = EMGroupManager.getInstance().getGroup(name);
        if(group != null)
          name = group.getGroupName();
        // Example: the prefix "Bo" matches "Bob" directly and "Team Bob" through its second word,
        // but it does not match "Abbot".
        if(name.startsWith(prefixString))
        {
          newValues.add(conversation);
        } else
        {
          String words[] = name.split(" ");
          int wordCount = words.length;
          int l = 0;
          while(l < wordCount)
          {
            if(!words[l].startsWith(prefixString))
            {
              l++;
              continue;
            }
            newValues.add(conversation);
            // The break stops at the first matching word, so each conversation is added at most
            // once.
            break;
          }
        }
      }

      results.values = newValues;
      results.count = newValues.size();
    } else
    {
      results.values = adapter.allConversations;
      results.count = adapter.allConversations.size();
    }
    return results;
  }

  protected final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results)
  {
    // clear followed by addAll changes the shown list in place, and that is also the list this
    // filter searches.
    adapter.conversations.clear();
    adapter.conversations.addAll((List)results.values);
    // A non-empty result notifies with filtering set, so the adapter keeps its snapshot. Zero
    // matches invalidates the list instead.
    if(results.count > 0)
    {
      adapter.filtering = true;
      adapter.notifyDataSetChanged();
    } else
    {
      adapter.notifyDataSetInvalidated();
    }
  }
}
