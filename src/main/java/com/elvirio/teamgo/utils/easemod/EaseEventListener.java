/*
 * Handles chat SDK events for the helper. Any message with an int attribute "type" of 301 has the
 * "user" object inside its "data" JSON parsed and stored as a contact with relationship 1. Then,
 * by event kind, new and offline messages go to the notifier only while the helper's activity list
 * is empty, and delivery and read acks are marked on the message.
 */
package com.elvirio.teamgo.utils.easemod;

import android.content.BroadcastReceiver;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.ModelParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class EaseEventListener implements EMEventListener {

    final EaseHelper helper;
    private BroadcastReceiver receiver;

    EaseEventListener(EaseHelper helper) {
        this.helper = helper;
        receiver = null;
    }

    @Override
    public final void onEvent(EMNotifierEvent event) {
        EMMessage message = null;

        // message stays null when the event data is not a single message; offline events, for
        // example, carry a List.
        if (event.getData() instanceof EMMessage) {
            message = (EMMessage) event.getData();
            EMLog.d("MyHXSDKHelper", (new StringBuilder("receive the event : ")).append(event.getEvent()).append(",id : ").append(message.getMsgId()).toString());
        }
        // A failed attribute lookup or malformed JSON is only printed, so the event switch below
        // still runs for that message.
        try {
            // a message of type 301 carries an updated user profile
            if (message != null && message.getIntAttribute("type") == 301) {
                String data = message.getStringAttribute("data");
                JSONObject json = (new JSONObject(data)).getJSONObject("user");
                UserModel userModel = ModelParser.parseUserProfile(json);
                ((EaseHelper) EaseManager.getInstance()).updateContact(userModel, 1);
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
                // The list is filled by EaseHelper.pushActivity; a notification is raised only
                // when no activity is registered there.
                if (helper.activities.size() <= 0)// 显示消息在菜单栏上
                    EaseManager.getInstance().getNotifier().handleMessage(message);
                break;
            case EventOfflineMessage:
                if (helper.activities.size() <= 0) {
                    EMLog.d("MyHXSDKHelper", "received offline messages");
                    // Offline events carry a batch, so message is null here and the list itself is
                    // handed on.
                    List list = (List) event.getData();
                    EaseManager.getInstance().getNotifier().handleMessages(list);
                }
                break;
            case EventDeliveryAck:
                // Relies on the ack event carrying the EMMessage as its data, since message is set
                // only from that.
                message.setDelivered(true);
                break;

            case EventReadAck:
                message.setAcked(true);
                break;

            case EventNewCMDMessage:
                // Command messages get no notification and are only logged.
                EMLog.d("MyHXSDKHelper", "\u6536\u5230\u900F\u4F20\u6D88\u606F");
                break;

            default:
                break;
        }
    }
}
