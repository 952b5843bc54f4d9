/*
 * Checks the muted-group list in the chat helper. A user mutes one of two groups. Another user
 * posts to both groups while the first is signed out. When the first user signs in again, only the
 * open group's message raises a notification. The groups are created before any sign-in, with 1001
 * as a member. This shows that the mute list outlives a logout and is read by the notifier when
 * the waiting messages arrive.
 */
package com.elvirio.teamgo.utils.easemod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elvirio.teamgo.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The muted-group list of the chat model, as the group screens set it and the notifier reads it. */
public class MutedGroupsTest extends AppTestCase {

    /**
     * Sends a text message to a group id, as the signed-in user; the callback ignores the outcome.
     */
    private static void sendToGroup(String group, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setReceipt(group);
        message.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    @Test
    public void mutedGroupsStayMutedAcrossSignInsAndNotifyNothing() {
        Context context = RuntimeEnvironment.getApplication();
        EaseHelper helper = (EaseHelper) EaseManager.getInstance();
        String muted = EMGroupManager.getInstance().createGroupFor("2002", "跑团", "", Arrays.asList("1001")).getGroupId();
        String open = EMGroupManager.getInstance().createGroupFor("2002", "书友", "", Arrays.asList("1001")).getGroupId();
        chatSignIn("1001");
        // Both groups are muted and then one is unmuted, so the list must hold exactly the muted
        // one, with the removal applied.
        helper.addDisabledGroup(muted);
        helper.addDisabledGroup(open);
        helper.removeDisabledGroup(open);
        assertEquals(Arrays.asList(muted), helper.getDisabledGroups());
        // 1001 signs out before 2002 sends, so the messages are waiting for 1001 rather than being
        // delivered while 1001 is signed in.
        helper.logout(true, null);

        chatSignIn("2002");
        sendToGroup(muted, "静音群的消息");
        sendToGroup(open, "书友群的消息");
        helper.logout(true, null);
        // the messages reach 1001 at sign-in; only the open group's is notified
        chatSignIn("1001");
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification was shown, and its text is the open group's message.
        assertEquals(1, shown.size());
        assertEquals("书友群的消息", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
