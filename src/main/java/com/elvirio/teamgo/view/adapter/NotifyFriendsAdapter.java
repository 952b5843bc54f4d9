/*
 * Lists friend notifications from the chat conversation "NOTIFY_FRIENDS", newest first. getCount
 * and getItem read the messages array, which stays null, giving zero rows, until something assigns
 * it. refresh only posts message 0 to NotifyFriendsHandler. Each row parses the message's "data"
 * attribute as JSON holding a "user" object and shows that user's avatar and nick, plus the
 * message text after the nick. For types other than 301 it shows an accept button, unless the user
 * is already in the chat contact map.
 */
package com.elvirio.teamgo.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.presenter.FriendPresenter;
import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.utils.chat.TimeFormatUtils;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.yvbqixpgh.nucblq.R;

import java.util.Date;

import org.json.JSONObject;

/**
 * adapter
 * 
 */
public class NotifyFriendsAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	Activity activity;
	EMMessage[] messages = null;
	EMConversation conversation;
	private FriendPresenter presenter;

	/**
	 * Shared with NotifyFriendsHandler, which gets this adapter; refresh uses it to queue updates.
	 */
	Handler handler = new NotifyFriendsHandler(this);

	public NotifyFriendsAdapter(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		activity = (Activity) ctx;
		conversation = EMChatManager.getInstance().getConversation("NOTIFY_FRIENDS");
		presenter = new FriendPresenter(context);
	}

	/**
	 * Returns null when messages is unset or the position is at or beyond its length.
	 */
	private EMMessage getMessage(int position)
	{
		if(messages != null)
		{
			if(position<messages.length)
			{
				return messages[position];
			}
		}
		return null;
	}

	public final void refresh() {
		// While a message 0 is still queued, more refresh calls add nothing, so a burst of calls
		// triggers a single update.
		if (!handler.hasMessages(0)) {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	public int getCount() {
		return messages == null ? 0 : messages.length;
	}

	public Object getItem(int position) {
		return getMessage(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are shown in reverse, so position 0 reads the last element. Example: with 5
		// messages, position 0 shows messages[4] and position 4 shows messages[0].
		final EMMessage message = getMessage(getCount() - position - 1);
		final NotifyFriendsViewHolder holder;
		if (convertView == null) {
			holder = new NotifyFriendsViewHolder();
			convertView = inflater.inflate(R.layout.row_notification, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.contentView = (TextView) convertView.findViewById(R.id.message);
			holder.titleView = (TextView) convertView.findViewById(R.id.name);
			holder.dateView = (TextView) convertView.findViewById(R.id.time);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);
			holder.iconView = (ImageView) convertView.findViewById(R.id.news_img);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.news_txt);
			holder.actionButton = (TextView) convertView.findViewById(R.id.friends_btn);

			convertView.setTag(holder);
		} else {
			holder = (NotifyFriendsViewHolder) convertView.getTag();
		}


		holder.dateView.setText(TimeFormatUtils.formatTime(new Date(message.getMsgTime())));
		// Any exception in parsing or binding below is caught and printed. The fields not yet
		// reached keep whatever the recycled view showed before.
		try {
			int type = message.getIntAttribute("type");
			String data = message.getStringAttribute("data");
			JSONObject json = new JSONObject(data);
			json = json.getJSONObject("user");
			
			UserModel user = ModelParser.parseUserProfile(json);
			VolleyHelper.loadImage(holder.avatarView, user.avatar + "@!thumb");
			
			
			holder.titleView.setText(user.getNick());

			holder.subtitleView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.GONE);

			holder.container.setOnClickListener(new FriendProfileClickListener(this, user));

			// The body text begins with the sender's nickname, which is cut off. Example: nick
			// "Tom" and body "Tom sent a request" leave " sent a request". A body shorter than the
			// nick throws here and is caught below.
			int pos = user.getNick().length();
			String content = ((TextMessageBody) message.getBody()).getMessage().substring(pos);
			Spannable span = SmileUtils.getSmiledText(context, content);
			holder.contentView.setText(span, TextView.BufferType.SPANNABLE);

			// Type 301 gets no action button; every other type shows either the accept button or
			// the accepted state.
			if (type == 301) {
				holder.actionButton.setVisibility(View.GONE);

			} else {
				
				String username = user.getUsername();
					
				// A username absent from the chat contact map means the two are not friends yet.
				// The button then offers accept, and its listener receives the username, this
				// row's holder and the parsed user.
				if ( ((EaseHelper) EaseManager.getInstance()).getContactMap().get(username) == null) 
				{
					//实际还没有成为好友
					holder.actionButton.setBackgroundResource(R.drawable.button_bg);
					holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
					holder.actionButton.setText("接受");
					holder.actionButton.setVisibility(View.VISIBLE);

					holder.actionButton.setOnClickListener(new FriendAcceptClickListener(this, username, holder, user));
				}
				else
				{
					// 已经成为好友
					holder.actionButton.setBackground(null);
					// setBackground needs API 16, which is why NewApi is suppressed on this
					// method.
					holder.actionButton.setText("已接受");
					holder.actionButton.setTextColor(Color.parseColor("#d7d7d7"));
					holder.actionButton.setVisibility(View.VISIBLE);
					holder.actionButton.setClickable(false);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
