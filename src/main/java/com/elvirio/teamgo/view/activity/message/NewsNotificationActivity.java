/*
 * Shows the NOTIFY_NEWS chat conversation as a news list through NotifyNewsAdapter. On open it
 * marks every message read and may load one page of older messages from the database. From
 * onResume until onStop the activity listens for chat events: news messages refresh the list and
 * alert the user, other new messages go to the notifier's handleMessage, and delivery, read and
 * offline events refresh the list. The static instance field points at the activity from onCreate
 * until onDestroy.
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
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.NotifyNewsAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

public class NewsNotificationActivity  extends BaseActivity  implements EMEventListener{
    public ListView newsListView;
    TextView titleView;
    NotifyNewsAdapter adapter;
    public static NewsNotificationActivity instance = null;
    private PowerManager.WakeLock wakeLock;
    private EMConversation conversation;
    private final int pageSize = 20;

    /**
     * 刷新页面
     */
    private void refreshList() {
        // Going through runOnUiThread lets onEvent call this from whatever thread delivers the
        // event. A null adapter skips the refresh.
        if (adapter != null) {
            runOnUiThread(new LoadNewsRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_page);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("动态通知");
        newsListView = (ListView) findViewById(R.id.listview);
        instance = this;
        adapter = new NotifyNewsAdapter(this);
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "teamgo");
        newsListView.setAdapter(adapter);
        conversation = EMChatManager.getInstance().getConversationByType("NOTIFY_NEWS", EMConversationType.Chat);
        conversation.markAllMessagesAsRead();
        // 获取此会话的所有消息
        List<EMMessage> messages = conversation.getAllMessages();
        int msgCount = messages != null ? messages.size() : 0;
        // 判断是否还有更多的消息
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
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
            case EventNewMessage: {
                //获取到message
                EMMessage message = (EMMessage) event.getData();
                if(message.getFrom().equals("NOTIFY_NEWS")){
                    refreshList();
                    EaseManager.getInstance().getNotifier().alertUser(message);
                }else{
                    EaseManager.getInstance().getNotifier().handleMessage(message);
                }
                break;
            }
            case EventDeliveryAck: {
                //获取到message
                event.getData();

                refreshList();
                break;
            }

            case EventReadAck: {
                //获取到message
                event.getData();
                refreshList();
                break;
            }

            case EventOfflineMessage:
                refreshList();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing only a held lock avoids the exception a WakeLock throws when it is released
        // while not held.
        if (wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume lets the list catch up on messages that came in while no listener
        // was registered.
        if (adapter != null) {
            adapter.refresh();
        }
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck });
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop stops events from reaching a stopped screen; onResume
        // registers the listener again.
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onStop();
    }

}
