/*
 * Backs the chat history list, where each row shows one conversation's title, avatar, unread
 * badge, last-message preview and time, and a send-failure marker. The adapter keeps two lists:
 * conversations is the list shown, and allConversations is a snapshot that brings back the full
 * set when the filter text is cleared. ConversationFilter refills conversations in place and sets
 * filtering before it notifies. notifyDataSetChanged refreshes the snapshot only while filtering
 * is false. A group that is not stored locally is fetched on a background GroupFetchTask while its
 * row shows the raw id.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.utils.chat.AvatarLoader;
import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.utils.chat.TimeFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ConversationAdapter extends ArrayAdapter
{
  /**
   * This is the same list object given to the base adapter, so getItem and getCount read it, and
   * the filter clears and refills it in place.
   */
  List conversations;
  /**
   * A separate copy of the full list, filled in the constructor and refreshed by unfiltered
   * notifies. The filter hands it back for an empty prefix.
   */
  List allConversations;
  /**
   * publishResults sets this just before its notify, so that notify does not overwrite the
   * snapshot with the filtered rows.
   */
  boolean filtering;
  private LayoutInflater inflater;
  private ConversationFilter filter;

  public ConversationAdapter(Context context, List list)
  {
    super(context, 1, list);
    conversations = list;
    allConversations = new ArrayList();
    allConversations.addAll(list);
    inflater = LayoutInflater.from(context);
  }

  private static String getStringRes(Context context, int res)
  {
    return context.getResources().getString(res);
  }

  public final Filter getFilter()
  {
    // Built lazily once, and it holds a reference to the current conversations list rather than a
    // copy.
    if(filter == null)
      filter = new ConversationFilter(this, conversations);
    return filter;
  }

  public final View getView(int position, View view, ViewGroup parent)
  {
    ConversationHolder holder;
    EMConversation conversation;
    holder = null;
    // Rows are recycled. A null view is inflated, and the holder comes from the tag when one is
    // present, so the findViewById lookups run once per row view.
    if(view == null)
      view = inflater.inflate(R.layout.row_chat_history, parent, false);
    if(view.getTag() != null)
      holder = (ConversationHolder)view.getTag();
    if(holder == null)
    {
      holder = new ConversationHolder((byte) 0);
      holder.nameView = (TextView)view.findViewById(R.id.name);
      holder.unreadView = (TextView)view.findViewById(R.id.unread_msg_number);
      holder.messageView = (TextView)view.findViewById(R.id.message);
      holder.timeView = (TextView)view.findViewById(R.id.time);
      holder.avatarView = (ImageView)view.findViewById(R.id.avatar);
      holder.stateView = view.findViewById(R.id.msg_state);
      holder.layoutView = (RelativeLayout)view.findViewById(R.id.list_item_layout);
      view.setTag(holder);
    }
    conversation = (EMConversation)getItem(position);
    // The conversation name serves as the group id, the room id or the user name depending on the
    // type. Names starting with NOTIFY select fixed system rows.
    String username = conversation.getUserName();
    if(conversation.getType() == EMConversation.EMConversationType.GroupChat)
    {
      holder.avatarView.setImageResource(R.drawable.chatgroup_icon);
      EMGroup group = EMGroupManager.getInstance().getGroup(username);
      // While the group is missing, every bind starts a new fetch thread and shows the raw id. The
      // fetched name appears only when the row is bound again, because the task does not notify
      // the adapter.
      if (group == null) {
          new Thread(new GroupFetchTask(this, username)).start();
      }
      holder.nameView.setText(group != null ? group.getGroupName() : username);
    } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
        holder.avatarView.setImageResource(R.drawable.chatgroup_icon);
        EMChatRoom room = EMChatManager.getInstance().getChatRoom(username);
        // Falls back to the id when the room is unknown or its name is empty.
        holder.nameView.setText((room != null) && (!TextUtils.isEmpty(room.getName())) ? room.getName() : username);
    } else if (username.equals("NOTIFY_NEWS")) {
        holder.nameView.setText("动态通知");
        holder.avatarView.setImageResource(R.drawable.news_notification);
        ((RoundedImageView)holder.avatarView).setOval(false);
    } else if (username.equals("NOTIFY_FRIENDS")) {
    	holder.nameView.setText("好友通知");
    	holder.avatarView.setImageResource(R.drawable.friends_notification);
    	((RoundedImageView)holder.avatarView).setOval(false);
    } else if (username.startsWith("NOTIFY")) {
      holder.nameView.setText("其他通知");
      holder.avatarView.setImageResource(R.drawable.news_notification);
      // Only the generic NOTIFY row turns off clicks on its row layout.
      holder.layoutView.setClickable(false);
    } else {
      // Single chats load the avatar and display name by user name through AvatarLoader.
      AvatarLoader.loadAvatar(getContext(), username, holder.avatarView);
      AvatarLoader.loadName(getContext(), username, holder.nameView);
    }
    // INVISIBLE keeps the badge's space in the layout.
    if(conversation.getUnreadMsgCount() > 0)
    {
      holder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
      holder.unreadView.setVisibility(View.VISIBLE);
    } else
    {
      holder.unreadView.setVisibility(View.INVISIBLE);
    }

    // The preview, time and failure marker are set only when the conversation holds at least one
    // message.
    if(conversation.getMsgCount() != 0)
    {
      EMMessage lastMessage = conversation.getLastMessage();
      TextView textview = holder.messageView;
      Context context = getContext();
      Context context1 = getContext();
      String text;
      // Only text messages show their own body. Other known types show a label from string
      // resources, and an unknown type logs an error and shows an empty preview.
      switch(lastMessage.getType())
      {
      case TXT:
        text = ((TextMessageBody)lastMessage.getBody()).getMessage();
        break;

      case IMAGE:
        lastMessage.getBody();
        text = getStringRes(context1, R.string.picture);
        break;

      case VOICE:
        text = getStringRes(context1, R.string.voice);
        break;

      case VIDEO:
        text = getStringRes(context1, R.string.video);
        break;

      case LOCATION:
        // Locations use one label for received messages and another for sent ones.
        if(lastMessage.direct == EMMessage.Direct.RECEIVE)
          text = getStringRes(context1, R.string.location_recv);
        else
          text = getStringRes(context1, R.string.location_prefix);
          break;

      case FILE:
        text = getStringRes(context1, R.string.file);
        break;

      default:
        EMLog.e("ChatAllHistoryAdapter", "unknow type");
        text = "";
        break;
      }
      // The preview text passes through SmileUtils, which returns styled text, hence the SPANNABLE
      // buffer type.
      textview.setText(SmileUtils.getSmiledText(context, text), TextView.BufferType.SPANNABLE);
      holder.timeView.setText(TimeFormatUtils.formatTime(new Date(lastMessage.getMsgTime())));
      // The failure marker appears only for outgoing messages whose send failed. Otherwise it is
      // GONE.
      if(lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL)
        holder.stateView.setVisibility(View.VISIBLE);
      else
        holder.stateView.setVisibility(View.GONE);
    }
    return view;
  }

  /**
   * An ordinary notify copies the shown list into the snapshot. A notify started by the filter has
   * filtering set and leaves the full snapshot as it was.
   */
  public final void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
    if(!filtering)
    {
      allConversations.clear();
      allConversations.addAll(conversations);
      filtering = false;
    }
  }
}
