/*
 * Lists friend notifications, which arrive as chat messages in the "NOTIFY_FRIENDS" conversation.
 * onCreate marks that conversation read and, when fewer than a page of messages is in memory,
 * loads more from the database for NotifyFriendsAdapter to show. From onResume until onStop it
 * listens to SDK events: new friend notifications refresh the list and alert the user, other
 * messages go to the app's notifier, and acks and offline events refresh the list. Each refresh
 * posts LoadFriendsRunnable to the UI thread. The static instance is set in onCreate and cleared
 * in onDestroy.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.NotifyFriendsAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

public class FriendsNotificationActivity extends BaseActivity implements EMEventListener {
	public static FriendsNotificationActivity instance = null;
	NotifyFriendsAdapter adapter;
	private EMConversation conversation;
	private PowerManager.WakeLock wakeLock;
	ListView listView;
	TextView titleView;
    private Context context;

	/**
	 * The number of messages requested per database load.
	 */
	private final int pageSize = 20;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.notification_page);
        context = this;
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("好友通知");
        listView = (ListView) findViewById(R.id.listview);
		instance = this;
        adapter = new NotifyFriendsAdapter(this);
        // Created here; onPause releases it only if it is held.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "groupapp");

        listView.setAdapter(adapter);
        // 获取通知
        conversation = EMChatManager.getInstance().getConversationByType("NOTIFY_FRIENDS",
                EMConversation.EMConversationType.Chat);
        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();
        // 已加载的消息不足一页时，从数据库多加载一些
        List<EMMessage> msgs = conversation.getAllMessages();
        // Example: 5 messages in memory with 40 stored loads up to 20 older than the first
        // message's id; with 20 in memory, nothing is loaded. A null list passes a null id.
        int msgCount = msgs != null ? msgs.size() : 0;
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: { // 普通消息
			EMMessage message = (EMMessage) event.getData();
			// Only messages whose sender is "NOTIFY_FRIENDS" belong to this list; others go to the
			// notifier's normal handling.
			if(message.getFrom().equals("NOTIFY_FRIENDS")) {
                refreshList();
                EaseManager.getInstance().getNotifier().alertUser(message);
            }
            else
                EaseManager.getInstance().getNotifier().handleMessage(message);
			// The early return keeps new messages from also reaching the refresh at the end.
			return;
		}
		// Delivery acks, read acks and offline messages break out of the switch to the single
		// refresh below.
		case EventDeliveryAck: {
			event.getData();
			break;
		}
		case EventReadAck: {
			event.getData();
			break;
		}
		case EventOfflineMessage: {
			break;
		}
		default:
			// Unlisted events return without refreshing.
			return;
		}
        refreshList();
	}

	/**
	 * 刷新ui
	 */
    private void refreshList() {
        // The list is changed through runOnUiThread, and not before the adapter exists.
        if (adapter != null)
            runOnUiThread(new LoadFriendsRunnable(this));
	}

	@Override
	protected void onPause() {
        super.onPause();
        if (wakeLock.isHeld())
            wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
        if (adapter != null){
            // Resuming refreshes the list, which picks up notifications that arrived while no
            // listener was registered.
            adapter.refresh();
        }
		// Registered here and unregistered in onStop, so events are handled only while the screen
		// is visible.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck,
						EMNotifierEvent.Event.EventReadAck });
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onStop();
	}


}
