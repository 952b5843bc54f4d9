/*
 * Lists a snapshot array of a conversation's messages, taken by refresh, with two row types chosen
 * by direction. getView binds the time header, avatar and body by message type, then splits:
 * received rows get the nickname and a read ack, while sent rows get read or delivered text, a
 * resend listener and views set by status. A picture in progress gets a 500 ms Timer stored per
 * message id, and send results come back through updateSendStatus, which posts SendStatusUpdater
 * to the UI thread. Per-row listeners are built on every bind with that row's message or position.
 */
package com.elvirio.teamgo.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.util.LatLng;
import com.elvirio.teamgo.image.ImageLoadTask;
import com.elvirio.teamgo.utils.CommonUtils;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.chat.SmileUtils;
import com.elvirio.teamgo.utils.chat.TimeFormatUtils;
import com.yvbqixpgh.nucblq.R;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * Rows of a chat: received messages on one layout, sent ones on the other. A sent message that
 * is still new (status CREATE) is sent when its row is first shown, so a resend only resets the
 * status.
 */
public class MessageAdapter extends BaseAdapter {
    Context context;
    Activity activity;
    private final LayoutInflater inflater;
    private final EMConversation conversation;
    private final ListView listView;
    /**
     * Empty until refresh, so a new adapter shows no rows.
     */
    private EMMessage[] messages = new EMMessage[0];
    // progress timers of the pictures being sent, by message id
    private final Map<String, Timer> timers = new Hashtable<String, Timer>();

    public MessageAdapter(Activity activity, EMConversation conversation, ListView listView) {
        this.context = activity;
        this.activity = activity;
        this.conversation = conversation;
        this.listView = listView;
        inflater = LayoutInflater.from(activity);
    }

    // takes the conversation's loaded messages again; getMessage marks each one read
    public void refresh() {
        // A copy of the list at this moment; messages added to the conversation later only show
        // after the next refresh.
        messages = conversation.getAllMessages().toArray(new EMMessage[conversation.getAllMessages().size()]);
        // Only the call's side effect matters; its return value is dropped.
        for (int i = 0; i < messages.length; i++)
            conversation.getMessage(i);
        notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // Guards an empty chat, where the last index would be -1.
        if (messages.length > 0)
            listView.setSelection(messages.length - 1);
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across a refresh.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the layout chosen at inflation: a recycled view only returns for a row
        // of the same type, so a sent row never gets a received layout.
        return messages[position].direct == EMMessage.Direct.SEND ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages[position];
        ChatViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(message.direct == EMMessage.Direct.SEND ? R.layout.row_sent_message : R.layout.row_received_message, null);
            holder = new ChatViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nickText = (TextView) convertView.findViewById(R.id.name);
            holder.contentText = (TextView) convertView.findViewById(R.id.message);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
            holder.failImage = (ImageView) convertView.findViewById(R.id.msg_state);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        // The time shows above the first message and above any 30 s or more after the one before.
        if (position == 0 || message.getMsgTime() - messages[position - 1].getMsgTime() >= 30000) {
            // Times are in ms, so messages at 10:00:00 and 10:00:29 share one header, while one at
            // 10:00:30 gets its own.
            holder.timeText.setText(TimeFormatUtils.formatTime(new Date(message.getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        // avatar and nickname come with each message (EaseHelper.createMessage)
        VolleyHelper.loadImage(holder.avatarImage, message.getStringAttribute("avatar", "") + "@!thumb");
        // Made on each bind so that a recycled row's listener points at its current message.
        holder.avatarImage.setOnClickListener(new AvatarClickListener(this, message));

        boolean isImage = message.getType() == EMMessage.Type.IMAGE;
        holder.imageView.setVisibility(isImage ? View.VISIBLE : View.GONE);
        holder.contentText.setVisibility(isImage ? View.GONE : View.VISIBLE);
        if (isImage) {
            ImageMessageBody body = (ImageMessageBody) message.getBody();
            Bitmap bitmap = VolleyHelper.imageCache.getBitmap(body.getLocalUrl());
            // On a cache miss no click listener is set here; the default picture shows while
            // ImageLoadTask works with the local and remote paths, chat type, view, activity and
            // message.
            if (bitmap != null) {
                holder.imageView.setImageBitmap(bitmap);
                holder.imageView.setOnClickListener(new ImageClickListener(this, body.getLocalUrl(), message, body.getRemoteUrl()));
            } else {
                holder.imageView.setImageResource(R.drawable.pic_default);
                new ImageLoadTask().execute(body.getLocalUrl(), body.getLocalUrl(), body.getRemoteUrl(), message.getChatType(), holder.imageView, activity, message);
            }
            // Bound by position, not by message.
            holder.imageView.setOnLongClickListener(new ImageLongClickListener(this, position));
        } else if (message.getType() == EMMessage.Type.LOCATION) {
            LocationMessageBody body = (LocationMessageBody) message.getBody();
            holder.contentText.setText(body.getAddress());
            holder.contentText.setOnClickListener(new LocationClickListener(this, new LatLng(body.getLatitude(), body.getLongitude()), body.getAddress()));
            holder.contentText.setOnLongClickListener(new LocationLongClickListener(this, position));
        } else {
            holder.contentText.setText(SmileUtils.getSmiledText(context, CommonUtils.getMessageSummary(message, context)), TextView.BufferType.SPANNABLE);
            // Clears a location listener that a recycled text row may still carry.
            holder.contentText.setOnClickListener(null);
            holder.contentText.setOnLongClickListener(new TextLongClickListener(this, position));
        }

        if (message.direct == EMMessage.Direct.RECEIVE) {
            holder.nickText.setText(message.getStringAttribute("nickname", message.getFrom()));
            // Without a nickname attribute the sender id is shown; the name shows only outside
            // one-to-one chats.
            holder.nickText.setVisibility(message.getChatType() == EMMessage.ChatType.Chat ? View.GONE : View.VISIBLE);
            // Showing a text or location message of a one-to-one chat tells its sender it was read;
            // a picture counts as read once opened (ImageClickListener).
            if (message.getChatType() == EMMessage.ChatType.Chat && !message.isAcked && !isImage) {
                try {
                    EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                    message.isAcked = true;
                } catch (Exception e) {
                    // A failed ack is only printed and isAcked stays false, so the next bind of
                    // this row tries again.
                    e.printStackTrace();
                }
            }
            // Received rows stop here; the status text, fail icon and progress views are only set
            // for sent rows.
            return convertView;
        }

        // Read wins over delivered; neither leaves the text empty.
        holder.statusText.setText(message.isAcked ? "已读" : message.isDelivered ? "已送达" : "");
        // Set on every sent row, also while the fail icon is hidden.
        holder.failImage.setOnClickListener(new ResendClickListener(this, position, message));
        if (message.status == EMMessage.Status.SUCCESS || message.status == EMMessage.Status.FAIL) {
            holder.progressBar.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            holder.failImage.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        } else if (message.status == EMMessage.Status.INPROGRESS) {
            holder.failImage.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            // a picture's percentage is followed by a timer until its send ends
            if (isImage && !timers.containsKey(message.getMsgId())) {
                // The map keeps one timer per message, so rebinding a row during the send does not
                // start another; the task gets the timer itself and runs at once, then every 500
                // ms.
                Timer timer = new Timer();
                timers.put(message.getMsgId(), timer);
                timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
            }
        } else {
            // Any status besides SUCCESS, FAIL and INPROGRESS lands here; the callback gets this
            // row's holder so it can update it.
            holder.failImage.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.GONE);
            EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, message, holder));
        }
        return convertView;
    }

    // called from the send callback, on any thread
    final void updateSendStatus(EMMessage message, ChatViewHolder holder) {
        // Posting keeps SendStatusUpdater's view changes on the UI thread.
        activity.runOnUiThread(new SendStatusUpdater(this, message, holder));
    }
}
