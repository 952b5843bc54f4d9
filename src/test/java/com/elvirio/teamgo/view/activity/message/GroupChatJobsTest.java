/*
 * Robolectric tests that drive the group chat screen and the group details screen from sign-in,
 * and check both the views and the chat SDK's group state. Each test first calls threeFriends,
 * which fills the token fields, and only then makes a plain group with group or an activity group
 * with activity, since both need an owner token. It then signs in as A and opens the chat, through
 * the message list or directly with groupChat, and optionally the details through details. To act
 * as another user, a test logs the chat SDK in as B or C and then back in as A, so that A's open
 * screens receive the resulting group events.
 */
package com.elvirio.teamgo.view.activity.message;

import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.A;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.B;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.C;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.DONE;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.answer;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.confirm;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.idle;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.messages;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.send;
import static com.elvirio.teamgo.view.activity.message.ChatJobsTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.activity.AlertDialog;
import com.elvirio.teamgo.view.activity.EditActivity;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.actnews.ActDetailActivity;
import com.yvbqixpgh.nucblq.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Relies on AppTestCase for register, api, signIn, launch and waitFor, and on ChatJobsTest's
 * statics for the user ids, idle and the dialog and picker helpers.
 */
public class GroupChatJobsTest extends AppTestCase {
    /**
     * Backend tokens of the three registered users, set by threeFriends; each api call uses one to
     * act as that user.
     */
    String tokenA;
    String tokenB;
    String tokenC;

    /** 小明 (A) with his friends 小红 (B) and 小刚 (C). */
    void threeFriends() throws Exception {
        tokenA = register("13800000001", "小明");
        tokenB = register("13800000002", "小红");
        tokenC = register("13800000003", "小刚");
        // Each of B and C sends a friend request to A, and A accepts it with tokenA, so A ends up
        // friends with both while B and C stay strangers to each other.
        for (String[] friend : new String[][] { { B, tokenB }, { C, tokenC } }) {
            api("/api/friends/request/create/" + A + "/", friend[1]);
            api("/api/friends/request/accept/" + friend[0] + "/", tokenA);
        }
    }

    /** A chat group that the backend makes for its owner. */
    String group(String ownerToken, String... members) throws Exception {
        // The owner is the user behind the token and is not in the members array, so group(tokenB,
        // A, C) makes a group of three, which is why titles below end in (3).
        return api("/api/chat/group/create/", ownerToken, "members", new JSONArray(members).toString())
                .getJSONObject("data").getString("group_id");
    }

    /** An activity of a new tribe of the creator; gives its chat group. */
    String activity(String creatorToken) throws Exception {
        // An activity must belong to a tribe, so one is created first and its numeric id is passed
        // on as group_id; every form value is sent as a string.
        int tribe = api("/api/group/create/", creatorToken, "name", "户外", "content", "", "logo_url", server + "/logo.png",
                "permission", "0", "category", "运动", "label", "0").getJSONObject("data").getInt("id");
        // The activity's chat_key is the id of its chat group, so the result can be given to
        // groupChat like any group id.
        return api("/api/activity/create/", creatorToken, "group_id", String.valueOf(tribe), "title", "周末爬山",
                "participant_limit", "10", "place", "香山", "activity_date", "周六上午", "content", "一起去", "img", "")
                .getJSONObject("data").getString("chat_key");
    }

    /**
     * Opens the chat straight from an intent, skipping the message list; chatType 2 together with
     * groupId selects a group conversation.
     */
    static ChatActivity groupChat(String groupId) {
        return launch(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 2).putExtra("groupId", groupId));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so any view of the screen can be read by id.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The group details, opened from the chat's 群资料 button. */
    static ChatgroupDetailsActivity details(ChatActivity chat) throws Exception {
        // The details screen is started for a result, so its intent is taken from the chat's next
        // started-for-result activity and launched by hand.
        chat.findViewById(R.id.container_to_group).performClick();
        final ChatgroupDetailsActivity details = launch(ChatgroupDetailsActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent);
        // a member's exit button shows once the group is reloaded; an activity group's card once it is loaded
        waitFor(() -> (details.exitGroupButton.getVisibility() == View.VISIBLE || details.exitDeleteButton.getVisibility() == View.VISIBLE)
                && (details.groupType == 0 || details.activityInfo != null));
        return details;
    }

    /** The grid cell of a member, or of the "plus" / "minus" button. */
    static View cell(ChatgroupDetailsActivity details, String item) {
        // Settles pending work first so the grid has laid out its children; only children that are
        // laid out are searched.
        idle();
        GridView grid = (GridView) details.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getAdapter().getItem(i).equals(item))
                return grid.getChildAt(i).findViewById(R.id.button_avatar);
        throw new AssertionError("no cell " + item);
    }

    @Test
    public void groupChatShowsNameAndCountSendsAndClosesWhenDissolved() throws Exception {
        threeFriends();
        String g = group(tokenB, A, C);
        MainActivity main = signIn("13800000001");
        ListView list = (ListView) messages(main).getView().findViewById(R.id.list);
        // The list's name joins the owner first and then the members in the order given to group,
        // here B, A, C.
        assertEquals("小红、小明、小刚", text(list.getChildAt(0), R.id.name));
        list.performItemClick(list.getChildAt(0), 0, 0);
        final ChatActivity chat = launch(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        // The member count is appended to the title only once the group is loaded, so the test
        // waits for it.
        waitFor(() -> text(chat, R.id.name).equals("小红、小明、小刚(3)"));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("大家好");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        // Logging in as C and reading C's conversation shows that the message really reached
        // another member.
        EMChatManager.getInstance().login(C, "", DONE);
        assertEquals("大家好", ((TextMessageBody) EMChatManager.getInstance().getConversation(g).getLastMessage().getBody()).getMessage());
        EMChatManager.getInstance().login(B, "", DONE);
        EMGroupManager.getInstance().exitAndDeleteGroup(g);
        // Logging back in as A lets A's open chat receive the dissolve event; the idle after it
        // runs the resulting toast and finish.
        EMChatManager.getInstance().login(A, "", DONE);
        idle();
        assertEquals(chat.getString(R.string.the_current_group), ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void chatOfAGroupDissolvedWhileAwayOpensWithoutATitle() throws Exception {
        threeFriends();
        String g = group(tokenB, A, C);
        EMChatManager.getInstance().login(B, "", DONE);
        EMGroupManager.getInstance().exitAndDeleteGroup(g);
        MainActivity main = signIn("13800000001");
        ListView list = (ListView) messages(main).getView().findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = launch(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        // the group is looked for on a thread of its own
        Thread.sleep(500);
        idle();
        // With the group already gone, the title stays empty, and unlike a live dissolve the chat
        // does not close.
        assertEquals("", text(chat, R.id.name));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void groupChatClosesWhenTheOwnerRemovesMe() throws Exception {
        threeFriends();
        String g = group(tokenB, A, C);
        signIn("13800000001");
        ChatActivity chat = groupChat(g);
        EMChatManager.getInstance().login(B, "", DONE);
        EMGroupManager.getInstance().removeUserFromGroup(g, A);
        EMChatManager.getInstance().login(A, "", DONE);
        idle();
        // Removal by the owner shows a different toast than dissolving, but also closes the chat.
        assertEquals(chat.getString(R.string.you_are_group), ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void detailsShowMembersNameAndCount() throws Exception {
        threeFriends();
        String g = group(tokenA, B, C);
        signIn("13800000001");
        ChatgroupDetailsActivity details = details(groupChat(g));
        // A owns this group, so A comes first in the generated name, and the same name appears
        // without the count in chatgroup_name.
        assertEquals("小明、小红、小刚(3)", text(details, R.id.title));
        assertEquals("群聊成员(3)", text(details, R.id.member));
        assertEquals("小明、小红、小刚", text(details, R.id.chatgroup_name));
        // Five cells are the three members plus the plus and minus buttons.
        assertEquals(5, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals("小红", text(cell(details, B), R.id.tv_name));
        assertEquals(View.VISIBLE, cell(details, "plus").getVisibility());
        // A plain group shows no activity card; only activity groups do.
        assertEquals(View.GONE, details.findViewById(R.id.ll_act).getVisibility());
    }

    @Test
    public void detailsOfAnActivityGroupShowTheActivityCard() throws Exception {
        threeFriends();
        String g = activity(tokenA);
        signIn("13800000001");
        ChatgroupDetailsActivity details = details(groupChat(g));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_act).getVisibility());
        assertEquals("周末爬山", text(details, R.id.act_title));
        assertEquals("周六上午", text(details, R.id.tv_time));
        assertEquals("香山", text(details, R.id.tv_location));
        // The owner of an activity group gets the button that deletes the activity along with the
        // chat group.
        assertEquals("删除活动并解散群聊", text(details, R.id.btn_exitdel_grp));
        details.findViewById(R.id.ll_act).performClick();
        // Tapping the card opens the activity's own detail screen.
        assertEquals(ActDetailActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerInvitesAFriend() throws Exception {
        threeFriends();
        String g = group(tokenA, B);
        signIn("13800000001");
        final ChatgroupDetailsActivity details = details(groupChat(g));
        cell(details, "plus").performClick();
        // answer handles the picker that the plus cell starts; ticking C and saving sends the
        // invite.
        answer(details, GroupPickContactsActivity.class, picker -> {
            tick(picker, C);
            picker.save(null);
        });
        // The title count grows from (2) to (3) once the invite is done, which is the signal that
        // the grid has been reloaded.
        waitFor(() -> text(details, R.id.title).endsWith("(3)"));
        assertEquals("小刚", text(cell(details, C), R.id.tv_name));
        assertTrue(EMGroupManager.getInstance().getGroup(g).getMembers().contains(C));
    }

    @Test
    public void ownerRenamesTheGroup() throws Exception {
        threeFriends();
        String g = group(tokenA, B, C);
        signIn("13800000001");
        final ChatgroupDetailsActivity details = details(groupChat(g));
        details.findViewById(R.id.rl_change_group_name).performClick();
        // Renaming goes through the generic edit screen; its saved text becomes the SDK group name
        // and, with the count, the details title.
        answer(details, EditActivity.class, edit -> {
            ((EditText) edit.findViewById(R.id.content)).setText("周末小分队");
            edit.save(null);
        });
        waitFor(() -> text(details, R.id.title).equals("周末小分队(3)"));
        assertEquals("周末小分队", EMGroupManager.getInstance().getGroup(g).getGroupName());
    }

    @Test
    public void memberLeavesAnActivityGroup() throws Exception {
        threeFriends();
        String g = activity(tokenB);
        // A joins the activity, and with it its chat group
        api("/api/activity/1/join/", tokenA);
        signIn("13800000001");
        ChatActivity chat = groupChat(g);
        final ChatgroupDetailsActivity details = details(chat);
        // A is a member here, not the owner, so the details show the plain exit button labelled
        // for leaving the activity.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_exit_grp).getVisibility());
        assertEquals("退出活动", text(details, R.id.btn_exit_grp));
        details.findViewById(R.id.btn_exit_grp).performClick();
        answer(details, AlertDialog.class, ChatJobsTest::confirm);
        // Leaving closes both the details and the chat behind it.
        waitFor(details::isFinishing);
        assertTrue(chat.isFinishing());
        assertFalse(EMGroupManager.getInstance().getGroup(g).getMembers().contains(A));
        // The backend catches up on its own, so the test polls until the activity detail reports
        // is_in 0 for A.
        waitFor(() -> api("/api/activity/1/detail/", tokenA).getJSONObject("data").getInt("is_in") == 0);
    }

    @Test
    public void ownerDissolvesAnActivityGroupAndDeletesTheActivity() throws Exception {
        threeFriends();
        String g = activity(tokenA);
        signIn("13800000001");
        ChatActivity chat = groupChat(g);
        final ChatgroupDetailsActivity details = details(chat);
        details.findViewById(R.id.btn_exitdel_grp).performClick();
        answer(details, AlertDialog.class, ChatJobsTest::confirm);
        waitFor(details::isFinishing);
        assertTrue(chat.isFinishing());
        // After the owner dissolves the group, the SDK no longer knows it at all.
        assertNull(EMGroupManager.getInstance().getGroup(g));
        // The activity deletion reaches the backend later, so the test polls until its detail
        // returns status 1.
        waitFor(() -> api("/api/activity/1/detail/", tokenA).getInt("status") == 1);
    }

    @Test
    public void ownerRemovesAMemberButNotHimself() throws Exception {
        threeFriends();
        String g = group(tokenA, B, C);
        signIn("13800000001");
        final ChatgroupDetailsActivity details = details(groupChat(g));
        // The minus cell switches the grid into removal mode, where tapping a member removes that
        // member.
        cell(details, "minus").performClick();
        cell(details, A).performClick();
        // Tapping one's own cell in removal mode only shows a toast and removes nobody.
        assertEquals("别踢出自己呀", ShadowToast.getTextOfLatestToast());
        cell(details, B).performClick();
        assertEquals("踢出成员", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Four cells are the two remaining members plus plus and minus; the title keeps its old
        // name because only the count changes, from (3) to (2).
        waitFor(() -> ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount() == 4);
        assertEquals("小明、小红、小刚(2)", text(details, R.id.title));
        assertFalse(EMGroupManager.getInstance().getGroup(g).getMembers().contains(B));
    }

    @Test
    public void memberMutesAndUnmutesTheGroup() throws Exception {
        threeFriends();
        String g = group(tokenB, A, C);
        signIn("13800000001");
        final ChatgroupDetailsActivity details = details(groupChat(g));
        final EaseHelper helper = (EaseHelper) EaseManager.getInstance();
        // The row toggles muting; each click is confirmed by which of the two switch icons becomes
        // visible.
        details.findViewById(R.id.rl_switch_block_groupmsg).performClick();
        waitFor(() -> details.findViewById(R.id.iv_switch_block_groupmsg).getVisibility() == View.VISIBLE);
        assertTrue(helper.getDisabledGroups().contains(g));
        details.findViewById(R.id.rl_switch_block_groupmsg).performClick();
        waitFor(() -> details.findViewById(R.id.iv_switch_unblock_groupmsg).getVisibility() == View.VISIBLE);
        // After unmuting the last disabled group, the helper returns null rather than an empty
        // collection.
        assertNull(helper.getDisabledGroups());
    }

    @Test
    public void ownerBlacklistsAMemberWhoCanNoLongerSend() throws Exception {
        threeFriends();
        String g = group(tokenA, B, C);
        signIn("13800000001");
        final ChatgroupDetailsActivity details = details(groupChat(g));
        // A long click on a member's cell offers to blacklist that member, which needs confirming
        // in an alert.
        cell(details, B).performLongClick();
        answer(details, AlertDialog.class, dialog -> {
            assertEquals("确定加入到黑名单？", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog
                    .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());
            confirm(dialog);
        });
        waitFor(() -> text(details, R.id.title).endsWith("(2)"));
        // A blacklisted member's message to the group is refused, so its status is FAIL.
        EMMessage refused = send(B, g, "我还在吗");
        assertEquals(EMMessage.Status.FAIL, refused.status);
        // Even an invite sent through the backend API does not bring a blacklisted member back
        // into the group.
        api("/api/chat/group/invite/", tokenA, "invite", new JSONArray(new String[] { B }).toString(), "group_id", g);
        assertFalse(EMGroupManager.getInstance().getGroup(g).getMembers().contains(B));
    }

    @Test
    public void groupChangesThatFailAreReported() throws Exception {
        threeFriends();
        String g = group(tokenA, B);
        MainActivity main = signIn("13800000001");
        // The picker lists A's contacts, so the test waits until both friends are stored locally.
        waitFor(() -> UserDao.getUserList().size() == 2);
        final ChatgroupDetailsActivity details = details(groupChat(g));
        // the server cannot be reached: creating a group and inviting fail
        System.setProperty("teamgo.server", "http://127.0.0.1:1");
        // Starting a new group chat from the main screen goes to the backend, which cannot be
        // reached now, so it fails with a toast.
        main.add_chat(null);
        answer(main, GroupPickContactsActivity.class, picker -> {
            tick(picker, B);
            tick(picker, C);
            picker.save(null);
        });
        waitFor(() -> "创建失败".equals(ShadowToast.getTextOfLatestToast()));
        cell(details, "plus").performClick();
        answer(details, GroupPickContactsActivity.class, picker -> {
            tick(picker, C);
            picker.save(null);
        });
        waitFor(() -> "邀请失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server is restored because the remaining failures come from the chat SDK side, not
        // the backend.
        System.setProperty("teamgo.server", server);
        // without a network no member is removed
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        cell(details, "minus").performClick();
        cell(details, B).performClick();
        assertEquals("网络有问题哦", ShadowToast.getTextOfLatestToast());
        // The group still counts two affiliations, A and B, so no removal took place.
        assertEquals(2, EMGroupManager.getInstance().getGroup(g).getAffiliationsCount());
        // the group was dissolved on another of the owner's devices: renaming and dissolving fail
        EMGroupManager.getInstance().exitAndDeleteGroup(g);
        details.findViewById(R.id.rl_change_group_name).performClick();
        answer(details, EditActivity.class, edit -> {
            ((EditText) edit.findViewById(R.id.content)).setText("新名字");
            edit.save(null);
        });
        // Renaming a group that no longer exists fails with a toast.
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        details.findViewById(R.id.btn_exitdel_grp).performClick();
        answer(details, AlertDialog.class, ChatJobsTest::confirm);
        waitFor(() -> "解散群聊失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed dissolve leaves the details open, unlike the successful one above.
        assertFalse(details.isFinishing());
    }
}
