/*
 * Lists news notifications from the chat conversation "NOTIFY_NEWS", newest first. It uses the
 * same null-until-assigned messages array, coalesced refresh and reversed indexing as
 * NotifyFriendsAdapter. Each row's "data" JSON carries a "user" and a "news" object. The user
 * supplies the avatar and nick; the post supplies its first image, or its text when it has no
 * images. Type 400 sends row clicks to NewsReplyClickListener, while other types go to
 * NewsDetailClickListener.
 */
package com.elvirio.teamgo.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.ModelParser;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.utils.chat.TimeFormatUtils;
import com.yvbqixpgh.nucblq.R;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyNewsAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	Activity activity;
	EMMessage[] messages = null;
	EMConversation conversation;

	Handler handler = new NotifyNewsHandler(this);

	public NotifyNewsAdapter(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		activity = (Activity) ctx;
		conversation = EMChatManager.getInstance().getConversation("NOTIFY_NEWS");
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
		// While a message 0 is still queued, more refresh calls add nothing, so several calls in a
		// row lead to one update.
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
		// Position 0 reads the last array element. Example: with 3 messages, position 0 shows
		// messages[2].
		final EMMessage message = getMessage(getCount() - position - 1);
		final NotifyNewsViewHolder holder;
		if (convertView == null) {
			holder = new NotifyNewsViewHolder();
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
			holder = (NotifyNewsViewHolder) convertView.getTag();
		}

		holder.dateView.setText(TimeFormatUtils.formatTime(new Date(message.getMsgTime())));
		// Any exception in parsing or binding below is caught and printed. The fields not yet
		// reached keep whatever the recycled view showed before.
		try {
			int type = message.getIntAttribute("type");
			String data = message.getStringAttribute("data");
			JSONObject json = new JSONObject(data);
			JSONObject jsonUser = json.getJSONObject("user");
			JSONObject jsonNews = json.getJSONObject("news");
			
			UserModel user = ModelParser.parseUserProfile(jsonUser);
			TribeInfo info = ModelParser.parsePost(jsonNews);
			VolleyHelper.loadImage(holder.avatarView, user.avatar + "@!thumb");
			// The avatar gets its own listener carrying only the author, separate from the row
			// listener set further down.
			holder.avatarView.setOnClickListener(new NewsAuthorClickListener(this, user));
			
			holder.titleView.setText(user.getNick());

			// info.images is parsed as a JSON array of image URLs, and text that is not a valid
			// array throws and is caught below. An empty array shows the post text instead of a
			// thumbnail; otherwise only the first URL is loaded.
			JSONArray list = new JSONArray(info.images);
			if (list.length() == 0) {
				holder.iconView.setVisibility(View.GONE);
				// The action button is hidden in both branches because row_notification is shared
				// with friend notifications, where it serves as the accept button.
				holder.actionButton.setVisibility(View.GONE);
				
				holder.subtitleView.setText(info.content);
				holder.subtitleView.setVisibility(View.VISIBLE);
			} else {
				holder.actionButton.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.GONE);
				
				holder.iconView.setVisibility(View.VISIBLE);
				String url = (String) list.get(0);
				VolleyHelper.loadImage(holder.iconView, url + "@!thumb");
			}
			// The body text begins with the sender's nickname, which is cut off. A body shorter
			// than the nick throws here and is caught below.
			int pos = user.getNick().length();
			String content = ((TextMessageBody) message.getBody()).getMessage().substring(pos);
			Spannable span = SmileUtils.getSmiledText(context, content);
			holder.contentView.setText(span, TextView.BufferType.SPANNABLE);

			// Type 400 opens the reply view with both the post and the author; any other type
			// opens the post detail with only the post.
			if (type == 400) {
				holder.container.setOnClickListener(new NewsReplyClickListener(this, info, user));
			} else {				
				holder.container.setOnClickListener(new NewsDetailClickListener(this, info));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
