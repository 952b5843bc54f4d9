/*
 * Drives the messaging screens end to end under Robolectric. Each test registers users through the
 * backend API, signs the first one in, and plays the other users' side with send. It then clicks
 * through the activities and checks views, chat-manager state and notifications. The helpers share
 * the tokens array filled by users(), which befriendA and the API calls index by user id minus
 * one, so users() must run first in every test. Screens started for a result go through answer(),
 * which launches the started intent, lets a lambda act, feeds the result back and idles the main
 * looper.
 */
package com.elvirio.teamgo.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.activity.AlertDialog;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.account.LoginActivity;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.yvbqixpgh.nucblq.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

import me.iwf.photopicker.PhotoPickerActivity;

public class ChatJobsTest extends AppTestCase {

    /**
     * Callback that ignores success, error and progress alike, so a failed send or login surfaces
     * only through message status or a later assertion.
     */
    static final EMCallBack DONE = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
        }

        public void onProgress(int progress, String status) {
        }
    };

    // chat names are the backend ids, given in the order of registration
    static final String A = "1", B = "2", C = "3";
    /**
     * Indexed by user id minus one, so "1" maps to 小明; send() stamps the sender's entry as the
     * "nickname" attribute that the conversation list and notifications show.
     */
    static final String[] NICKNAMES = { "小明", "小红", "小刚" };
    /**
     * Filled by users(); the entry for id n is at index n - 1, so tokens[0] always acts as A.
     */
    String[] tokens;

    /** Registers 小明 (A), 小红 (B) and, for three, 小刚 (C); gives their tokens. */
    String[] users(int count) throws Exception {
        // Replaced on each call, so a test sees only the users it registered itself.
        tokens = new String[count];
        // Phone numbers run from 13800000001 upward; index 0 gives 13800000001, the number signIn
        // and the login screen use for A.
        for (int i = 0; i < count; i++)
            tokens[i] = register("1380000000" + (i + 1), NICKNAMES[i]);
        return tokens;
    }

    /** The user asks A to be friends, and A accepts. */
    void befriendA(String user) throws Exception {
        // The requester's token is found from its id: user "3" uses tokens[2]. The request has to
        // exist before A's accept, which runs with tokens[0] and names the requester in the path.
        api("/api/friends/request/create/" + A + "/", tokens[Integer.parseInt(user) - 1]);
        api("/api/friends/request/accept/" + user + "/", tokens[0]);
    }

    /**
     * A text sent by another user, as that user's app makes it: the chat stand-in is signed in as
     * that user for the send.
     */
    static EMMessage send(String from, String to, String text) {
        // Remembers who is signed in so the app's user can be restored after sending as `from`; if
        // nobody was signed in (null), the chat manager stays signed in as `from`.
        String me = EMChatManager.getInstance().getCurrentUser();
        EMChatManager.getInstance().login(from, "", DONE);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setReceipt(to);
        // A receipt id that names a known group makes this a group message; any other id is sent
        // as a single chat.
        if (EMGroupManager.getInstance().getGroup(to) != null)
            message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("nickname", NICKNAMES[Integer.parseInt(from) - 1]);
        message.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().sendMessage(message, DONE);
        // Switching back matters because later assertions read conversations from the signed-in
        // user's side.
        if (me != null)
            EMChatManager.getInstance().login(me, "", DONE);
        return message;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so posted UI updates and callbacks have
        // happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MessageFragment messages(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idle();
        return MainActivity.messageFragment;
    }

    /** Runs the screen that `from` started for a result, lets the user act on it and hands its result back. */
    static <T extends Activity> T answer(Activity from, Class<T> type, Consumer<T> user) {
        // Consumes the next for-result start, so each answer() call checks exactly one screen and
        // fails if it is not of the expected type.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        T screen = launch(type, started);
        user.accept(screen);
        // Hands the screen's result code and intent back to `from` as if the screen had finished,
        // which triggers its onActivityResult handling.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return screen;
    }

    /** Taps the OK button of a confirmation. */
    static void confirm(AlertDialog dialog) {
        // The dialog's content holds one LinearLayout; the first Button among its children is
        // taken as the OK button.
        LinearLayout layout = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        int i = 0;
        while (!(layout.getChildAt(i) instanceof Button))
            i++;
        layout.getChildAt(i).performClick();
    }

    /** Ticks the first picture in the picker and taps its done button. */
    static void pickFirst(PhotoPickerActivity picker) {
        // In the picker's root layout, child 1 is the photo list and child 0 is the done button;
        // the idle before the click lets the list lay out its rows.
        LinearLayout root = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        root.getChildAt(0).performClick();
    }

    static ChatActivity chatWith(Context from, String user) {
        // The "userId" extra names the partner whose conversation the chat opens.
        return launch(ChatActivity.class, new Intent(from, ChatActivity.class).putExtra("userId", user));
    }

    static View lastRow(ChatActivity chat) {
        // Idling first lets a just-sent message's row be added before the last visible child is
        // taken.
        idle();
        ListView list = (ListView) chat.findViewById(R.id.list);
        return list.getChildAt(list.getChildCount() - 1);
    }

    static File picture(String name) throws Exception {
        // Writes a 40x30 PNG into the public pictures folder, where the photo picker lists it; the
        // returned File gives the path that image messages are compared against.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Ticks a friend in the contact picker. */
    static void tick(GroupPickContactsActivity picker, String user) {
        // Matches rows by the username in the picker's adapter and clicks the view at the same
        // position, which assumes every row is on screen.
        ListView list = (ListView) picker.findViewById(R.id.list);
        idle();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (picker.adapter.getContact(i).getUsername().equals(user))
                list.performItemClick(list.getChildAt(i), i, i);
    }

    @Test
    public void conversationsShowLastMessageUnreadCountAndBadge() throws Exception {
        users(2);
        befriendA(B);
        MainActivity main = signIn("13800000001");
        // Waits until B is stored as a contact, so the messages from B arrive from a known friend.
        waitFor(() -> UserDao.getUserList().size() == 1);
        send(B, A, "你好[:ee_1]");
        send(B, A, "在吗");
        // with the friend request, three unread
        assertEquals("3", badge(main).getText().toString());
        // Opening the messages tab builds the conversation list from the messages already
        // received.
        ListView list = (ListView) messages(main).getView().findViewById(R.id.list);
        // Two conversations: the friend notification and the chat with 小红.
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, "小红");
        assertEquals("在吗", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
        // The send-state mark is hidden for received messages.
        assertEquals(View.GONE, row.findViewById(R.id.msg_state).getVisibility());
        list.performItemClick(row, list.indexOfChild(row), 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(B, chat.getStringExtra("userId"));
    }

    @Test
    public void chatSendsTextWithEmojiAndAcksWhatItShows() throws Exception {
        users(2);
        MainActivity main = signIn("13800000001");
        EMMessage hello = send(B, A, "你好");
        ChatActivity chat = chatWith(main, B);
        // Opening the chat acknowledges the received message it displays.
        assertTrue(hello.isAcked);
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        idle();
        // The first grid on the emoji pager's first page; its item 0 inserts the code [:ee_1] that
        // the sent text below begins with.
        GridView emojis = (GridView) ((ViewPager) chat.findViewById(R.id.vPager)).getChildAt(0).findViewById(R.id.gridview);
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).append("好的");
        chat.findViewById(R.id.btn_send).performClick();
        View row = lastRow(chat);
        EMMessage sent = EMChatManager.getInstance().getConversation(B).getLastMessage();
        assertEquals("[:ee_1]好的", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        assertEquals("[:ee_1]好的", ((TextView) row.findViewById(R.id.message)).getText().toString());
        // A successful send clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        // Signing in as B checks that the text reached the other side unchanged.
        EMChatManager.getInstance().login(B, "", DONE);
        assertEquals("[:ee_1]好的", ((TextMessageBody) EMChatManager.getInstance().getConversation(A).getLastMessage().getBody()).getMessage());
    }

    @Test
    public void chatSendsPictureOpensItBigAndResendsAFailedOne() throws Exception {
        users(2);
        MainActivity main = signIn("13800000001");
        File photo = picture("cat.png");
        ChatActivity chat = chatWith(main, B);
        chat.findViewById(R.id.btn_more).performClick();
        chat.findViewById(R.id.btn_picture).performClick();
        // cat.png is the only picture at this point, so the first row in the picker is it.
        answer(chat, PhotoPickerActivity.class, ChatJobsTest::pickFirst);
        EMMessage sent = EMChatManager.getInstance().getConversation(B).getLastMessage();
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        assertEquals(photo.getPath(), ((ImageMessageBody) sent.getBody()).getLocalUrl());
        final ImageView image = (ImageView) lastRow(chat).findViewById(R.id.image);
        // The image's click listener is attached asynchronously once the row has loaded, hence the
        // wait.
        waitFor(image::hasOnClickListeners);
        image.performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(photo.getPath(), ((Uri) open.getParcelableExtra("uri")).getPath());
        final ShowBigImage big = launch(ShowBigImage.class, open);
        // Waits until the big view shows a decoded bitmap rather than the pic_default placeholder.
        waitFor(() -> big.imageView.getDrawable() instanceof BitmapDrawable
                && shadowOf(big.imageView.getDrawable()).getCreatedFromResId() != R.drawable.pic_default);

        // a picture that is gone when it is sent fails; once it is back, the resend goes through
        photo.delete();
        // dog.png must exist while the picker lists it, but is deleted before the result comes
        // back, so the send finds no file and fails.
        picture("dog.png");
        chat.findViewById(R.id.btn_picture).performClick();
        answer(chat, PhotoPickerActivity.class, picker -> {
            pickFirst(picker);
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dog.png").delete();
        });
        EMMessage failed = EMChatManager.getInstance().getConversation(B).getLastMessage();
        assertEquals(EMMessage.Status.FAIL, failed.status);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送失败"));
        View failMark = lastRow(chat).findViewById(R.id.msg_state);
        assertEquals(View.VISIBLE, failMark.getVisibility());
        // The file is restored before the retry, so the resend can read it.
        picture("dog.png");
        failMark.performClick();
        // Tapping the fail mark asks for confirmation in an AlertDialog started for a result.
        answer(chat, AlertDialog.class, ChatJobsTest::confirm);
        // Called only for its idle, so the resend completes before the status is read.
        lastRow(chat);
        assertEquals(EMMessage.Status.SUCCESS, failed.status);
        EMChatManager.getInstance().login(B, "", DONE);
        // B's side holds two messages: the cat picture and the resent dog picture; the failed
        // attempt is not counted separately.
        assertEquals(2, EMChatManager.getInstance().getConversation(A).getAllMsgCount());
    }

    @Test
    public void chatSendsLocationThatOpensOnTheMapAndIsForwarded() throws Exception {
        users(3);
        befriendA(C);
        MainActivity main = signIn("13800000001");
        ChatActivity chat = chatWith(main, B);
        // The map screen reads a fixed "latitude,longitude,address" from this property; it is
        // cleared in finally so it cannot leak into other tests even if an assertion fails.
        System.setProperty("teamgo.location", "31.23,121.47,上海市人民广场");
        try {
            chat.findViewById(R.id.btn_more).performClick();
            chat.findViewById(R.id.btn_location).performClick();
            answer(chat, BaiduMapActivity.class, map -> {
                idle();
                assertEquals("上海市人民广场", ((TextView) map.findViewById(R.id.location)).getText().toString());
                map.sendLocation(map.findViewById(R.id.btn_send));
            });
        } finally {
            System.clearProperty("teamgo.location");
        }
        LocationMessageBody sent = (LocationMessageBody) EMChatManager.getInstance().getConversation(B).getLastMessage().getBody();
        // 31.23 is the latitude from the property string, compared with a 1e-9 tolerance.
        assertEquals(31.23, sent.getLatitude(), 1e-9);
        TextView row = (TextView) lastRow(chat).findViewById(R.id.message);
        assertEquals("上海市人民广场", row.getText().toString());
        row.performClick();
        // Opened from a message, the map shows the sent address and hides its send button.
        BaiduMapActivity map = launch(BaiduMapActivity.class, shadowOf(chat).getNextStartedActivity());
        assertEquals("上海市人民广场", ((TextView) map.findViewById(R.id.location)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.btn_send).getVisibility());

        // A long press opens the ContextMenu for a result; forwarding then starts the contact
        // picker, whose result starts a chat with the ticked contact.
        row.performLongClick();
        answer(chat, ContextMenu.class, menu -> menu.forward(null));
        answer(chat, GroupPickContactsActivity.class, picker -> {
            tick(picker, C);
            picker.save(null);
        });
        // The forwarded message is checked only after that chat with C has been launched.
        launch(ChatActivity.class, shadowOf(chat).getNextStartedActivity());
        LocationMessageBody forwarded = (LocationMessageBody) EMChatManager.getInstance().getConversation(C).getLastMessage().getBody();
        assertEquals("上海市人民广场", forwarded.getAddress());
    }

    @Test
    public void chatMenuCopiesDeletesAndForwards() throws Exception {
        users(3);
        befriendA(C);
        MainActivity main = signIn("13800000001");
        send(B, A, "第一条");
        send(B, A, "第二条");
        ChatActivity chat = chatWith(main, B);
        ListView list = (ListView) chat.findViewById(R.id.list);
        idle();
        // Row 0 holds 第一条, the older of the two messages.
        list.getChildAt(0).findViewById(R.id.message).performLongClick();
        answer(chat, ContextMenu.class, menu -> menu.copy(null));
        assertEquals("第一条", ((ClipboardManager) chat.getSystemService(Activity.CLIPBOARD_SERVICE)).getText().toString());

        list.getChildAt(0).findViewById(R.id.message).performLongClick();
        // Deleting removes the message from both the stored conversation and the adapter.
        answer(chat, ContextMenu.class, menu -> menu.delete(null));
        assertEquals(1, EMChatManager.getInstance().getConversation(B).getAllMsgCount());
        assertEquals(1, list.getAdapter().getCount());

        // After the delete, row 0 holds 第二条, which is the one forwarded to C.
        list.getChildAt(0).findViewById(R.id.message).performLongClick();
        answer(chat, ContextMenu.class, menu -> menu.forward(null));
        answer(chat, GroupPickContactsActivity.class, picker -> {
            tick(picker, C);
            picker.save(null);
        });
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(C, forward.getStringExtra("userId"));
        launch(ChatActivity.class, forward);
        assertEquals("第二条", ((TextMessageBody) EMChatManager.getInstance().getConversation(C).getLastMessage().getBody()).getMessage());
    }

    /** The unread badge on the 消息 tab (Robolectric's TabHost keeps each tab's indicator with its spec). */
    static TextView badge(MainActivity main) {
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Reads the badge from the indicator view of the tab whose tag is 消息.
        return (TextView) shadowOf(shadowOf(tabs).getSpecByTag("消息")).getIndicatorAsView().findViewById(R.id.unread_count);
    }

    /** The row of the list whose name view shows this text. */
    static View row(ListView list, String name) {
        // Idles first so the list shows its current data, then scans only the visible rows and
        // fails with the missing name.
        idle();
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name))
                return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    @Test
    public void conversationIsDeletedFromItsLongPressMenu() throws Exception {
        users(3);
        MainActivity main = signIn("13800000001");
        send(B, A, "你好");
        send(C, A, "在吗");
        ListView list = (ListView) messages(main).getView().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Finds C's row through the adapter item at the same index, which assumes adapter
        // positions match child indexes.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((EMConversation) list.getAdapter().getItem(i)).getUserName().equals(C))
                list.getChildAt(i).performLongClick();
        android.app.AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The long-press menu's first item is the delete-conversation action.
        assertEquals("删除会话和聊天记录", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(B, ((EMConversation) list.getAdapter().getItem(0)).getUserName());
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(C));
        // Only B's one unread message remains counted in the badge after C's conversation is
        // deleted.
        assertEquals("1", badge(main).getText().toString());
    }

    @Test
    public void addChatOpensAChatWithOneFriendAndCreatesAGroupWithTwo() throws Exception {
        users(3);
        befriendA(B);
        befriendA(C);
        final MainActivity main = signIn("13800000001");
        // Both friends must be stored as contacts before the picker can list them.
        waitFor(() -> UserDao.getUserList().size() == 2);
        final ListView list = (ListView) messages(main).getView().findViewById(R.id.list);
        // Picking one friend opens a direct chat; nothing is created.
        main.add_chat(null);
        answer(main, GroupPickContactsActivity.class, picker -> {
            tick(picker, B);
            picker.save(null);
        });
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(B, chat.getStringExtra("userId"));

        // Picking two friends creates a group, showing a 创建中 progress dialog until it is done.
        main.add_chat(null);
        answer(main, GroupPickContactsActivity.class, picker -> {
            tick(picker, B);
            tick(picker, C);
            picker.save(null);
        });
        assertEquals("创建中", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Done once the dialog is dismissed and the new group conversation joins the list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && list.getChildCount() == 2);
        // The group is named by joining the members' nicknames with 、, creator first, and its
        // first message records who created it.
        assertEquals("小明创建了群聊", ((TextView) row(list, "小明、小红、小刚").findViewById(R.id.message)).getText().toString());
        EMConversation group = (EMConversation) list.getAdapter().getItem(list.indexOfChild(row(list, "小明、小红、小刚")));
        assertEquals(EMConversation.EMConversationType.GroupChat, group.getType());
        // A is the owner and the group holds three members: A, B and C.
        assertEquals(A, EMGroupManager.getInstance().getGroup(group.getUserName()).getOwner());
        assertEquals(3, EMGroupManager.getInstance().getGroup(group.getUserName()).getAffiliationsCount());
    }

    @Test
    public void newsNotificationsListLikesCommentsAndReplies() throws Exception {
        users(2);
        // A creates a group with a news post in it; B then likes the post, comments on it and
        // replies to A, giving three news notifications.
        int tribe = api("/api/group/create/", tokens[0], "name", "篮球", "content", "", "logo_url", server + "/logo.png",
                "permission", "0", "category", "运动", "label", "0").getJSONObject("data").getInt("id");
        String news = api("/api/news/create/", tokens[0], "group_id", String.valueOf(tribe), "content", "今天打球了",
                "images", "[]").getJSONObject("data").getString("id");
        api("/api/news/" + news + "/like/", tokens[1]);
        api("/api/news/" + news + "/comment/", tokens[1], "content", "真厉害", "reply", "-1");
        api("/api/news/" + news + "/comment/", tokens[1], "content", "回复小明: 下次叫我", "reply", A);
        MainActivity main = signIn("13800000001");
        ListView conversations = (ListView) messages(main).getView().findViewById(R.id.list);
        View row = row(conversations, "动态通知");
        assertEquals("3", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());
        conversations.performItemClick(row, 0, 0);
        NewsNotificationActivity screen = launch(NewsNotificationActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = screen.newsListView;
        idle();
        // Rows run newest first: the reply, the comment, then the like.
        assertEquals(3, list.getChildCount());
        // Opening the screen clears the unread count of the NOTIFY_NEWS conversation.
        assertEquals(0, EMChatManager.getInstance().getConversation("NOTIFY_NEWS").getUnreadMsgCount());
        View reply = list.getChildAt(0);
        assertEquals("小红", ((TextView) reply.findViewById(R.id.name)).getText().toString());
        assertEquals("回复小明: 下次叫我", ((TextView) reply.findViewById(R.id.message)).getText().toString());
        assertEquals("今天打球了", ((TextView) reply.findViewById(R.id.news_txt)).getText().toString());
        assertEquals("评论了你的动态：真厉害", ((TextView) list.getChildAt(1).findViewById(R.id.message)).getText().toString());
        assertEquals("赞了你的动态", ((TextView) list.getChildAt(2).findViewById(R.id.message)).getText().toString());
        reply.findViewById(R.id.list_item_layout).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("小红", detail.getStringExtra("reply_name"));
        // reply_id carries the replying user's id, B's 2, as an int.
        assertEquals(2, detail.getIntExtra("reply_id", 0));
        list.getChildAt(2).findViewById(R.id.list_item_layout).performClick();
        // A like row opens the detail without a reply target.
        assertFalse(shadowOf(screen).getNextStartedActivityForResult().intent.hasExtra("reply_id"));
        list.getChildAt(2).findViewById(R.id.avatar).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("user", 0));
    }

    @Test
    public void friendNotificationsAcceptARequest() throws Exception {
        users(3);
        // B asks A, and A asks C, so A gets one incoming request and one outgoing request.
        api("/api/friends/request/create/" + A + "/", tokens[1]);
        api("/api/friends/request/create/" + C + "/", tokens[0]);
        MainActivity main = signIn("13800000001");
        ListView conversations = (ListView) messages(main).getView().findViewById(R.id.list);
        conversations.performItemClick(row(conversations, "好友通知"), 0, 0);
        FriendsNotificationActivity screen = launch(FriendsNotificationActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = screen.listView;
        // C takes A's request while the screen is open: the row comes in and C becomes a contact
        api("/api/friends/request/accept/" + A + "/", tokens[2]);
        View accepted = row(list, "小刚");
        assertEquals("接受了你的好友请求", ((TextView) accepted.findViewById(R.id.message)).getText().toString());
        // A row for an accepted request shows no button.
        assertEquals(View.GONE, accepted.findViewById(R.id.friends_btn).getVisibility());
        assertTrue(UserDao.getUserMap().containsKey(C));
        View request = row(list, "小红");
        assertEquals("请求添加你为好友", ((TextView) request.findViewById(R.id.message)).getText().toString());
        final TextView accept = (TextView) request.findViewById(R.id.friends_btn);
        assertEquals("接受", accept.getText().toString());
        accept.performClick();
        // The accept call is asynchronous; the button text turns to 已接受 when it completes.
        waitFor(() -> accept.getText().toString().equals("已接受"));
        // A's server-side friend list now holds C and B.
        assertEquals(2, api("/api/friends/list/", tokens[0]).getJSONArray("data").length());
        assertTrue(UserDao.getUserMap().containsKey(B));
        request.findViewById(R.id.list_item_layout).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("user", 0));
    }

    @Test
    public void newMessagesNotifyInTheStatusBarWhileNoScreenIsInFront() throws Exception {
        users(3);
        // B creates a chat group containing A and C, so group messages can reach A.
        String group = api("/api/chat/group/create/", tokens[1], "members", "[\"1\",\"3\"]").getJSONObject("data").getString("group_id");
        api("/api/friends/request/create/" + C + "/", tokens[0]);
        // Signs in through the login screen so the test controls the main screen's lifecycle
        // itself.
        LoginActivity login = launch(LoginActivity.class, startApp());
        ((EditText) login.findViewById(R.id.nickNameEditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_EditText)).setText("secret1");
        login.click_to_login(null);
        // the user leaves the main screen for another app
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().pause().stop();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any earlier notifications, so index 0 below is the one this message posts.
        manager.cancelAll();

        send(B, A, "你好[:ee_1]");
        // The emoji code is shown as [表情], after the sender's nickname.
        assertEquals("小红: 你好[表情]", text(shadowOf(manager).getAllNotifications().get(0)));
        send(B, A, "在吗");
        // A second message from the same sender updates the one notification with a [2条] count
        // instead of adding another.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("[2条]小红: 在吗", text(notification));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(B, tap.getStringExtra("userId"));
        send(C, group, "群里有人吗");
        // A group message's notification opens the chat by "groupId" rather than "userId".
        tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(group, tap.getStringExtra("groupId"));

        // a muted group and a silent message give none
        ((EaseHelper) EaseManager.getInstance()).addDisabledGroup(group);
        manager.cancelAll();
        send(C, group, "有人吗");
        EMChatManager.getInstance().login(C, "", DONE);
        // C sends A a direct message carrying em_ignore_notification, which must post nothing.
        EMMessage silent = EMMessage.createSendMessage(EMMessage.Type.TXT);
        silent.setReceipt(A);
        silent.setAttribute("em_ignore_notification", "true");
        silent.addBody(new TextMessageBody("悄悄话"));
        EMChatManager.getInstance().sendMessage(silent, DONE);
        // Signing back in as A puts the app on the receiving side again.
        EMChatManager.getInstance().login(A, "", DONE);
        assertEquals(0, shadowOf(manager).size());

        // C takes A's friend request: the notification opens the friend notifications, and
        // opening a screen clears it
        api("/api/friends/request/accept/" + A + "/", tokens[2]);
        // A's accepted friend request posts a notification that opens the friend notifications
        // screen.
        tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(FriendsNotificationActivity.class.getName(), tap.getComponent().getClassName());
        launch(FriendsNotificationActivity.class, tap);
        // Launching that screen clears every notification.
        assertEquals(0, shadowOf(manager).size());
    }

    static String text(Notification notification) {
        // Reads the notification's body text from its extras.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void emptyTextIsNotSentAndNoOneTalksToHimself() throws Exception {
        users(2);
        MainActivity main = signIn("13800000001");
        ChatActivity chat = chatWith(main, B);
        chat.findViewById(R.id.btn_send).performClick();
        // Pressing send with an empty box stores nothing.
        assertEquals(0, EMChatManager.getInstance().getConversation(B).getAllMsgCount());
        // a message to oneself lands in a conversation with oneself, which does not open
        send(A, A, "备忘");
        ListView list = (ListView) messages(main).getView().findViewById(R.id.list);
        // The only conversation is A's own, so row 0 is the chat with oneself.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("别自言自语...", ShadowToast.getTextOfLatestToast());
        // The toast is the only reaction; no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
