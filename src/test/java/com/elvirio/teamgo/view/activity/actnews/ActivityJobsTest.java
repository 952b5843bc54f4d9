/*
 * Drives the activity screens end to end under Robolectric. Each test registers accounts and
 * creates tribes and activities through the server API, signs in, then works the real screens and
 * checks both what they show and what the server holds. Helpers build server fixtures (tribe,
 * activity) and reach screens (openCreateAct, activitiesTab, openDetail). Started intents are
 * taken from nextStarted or the shadow's for-result queue and launched by hand. Results go back
 * through receiveResult, so the calling screen reacts as it would on a device. Asynchronous
 * loading is awaited with waitFor and by idling the main looper.
 */
package com.elvirio.teamgo.view.activity.actnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvirio.teamgo.AppTestCase;
import com.easemob.chat.EMGroupManager;
import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.MainFragment;
import com.elvirio.teamgo.view.activity.message.ChatActivity;
import com.elvirio.teamgo.view.activity.message.ChatgroupDetailsActivity;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;
import com.yvbqixpgh.nucblq.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ActivityJobsTest extends AppTestCase {

    /**
     * Creates a tribe owned by the token's user, with its logo under the test server's /logo.png,
     * and returns the new id from data.id. That logo is what a published activity falls back to
     * when no cover was picked, as the publish-without-photo test checks.
     */
    private int tribe(String token, String name) throws Exception {
        return api("/api/group/create/", token, "name", name, "content", name + "的简介", "category", "运动",
                "logo_url", server + "/logo.png", "permission", "0", "label", "0").getJSONObject("data").getInt("id");
    }

    /**
     * Creates an activity in the given tribe with a fixed place, date and content and no image. It
     * returns the whole data object so tests can read its id and chat_key. Most tests pass a limit
     * of 0; 8 and 2 are used where the member count matters.
     */
    private JSONObject activity(String token, int tribe, String title, int limit) throws Exception {
        return api("/api/activity/create/", token, "group_id", String.valueOf(tribe), "title", title,
                "participant_limit", String.valueOf(limit), "place", "体育馆", "activity_date", "周六下午",
                "content", "一起打球", "img", "").getJSONObject("data");
    }

    /** The publish tab's 活动 page of a signed-in user, with the user's tribes loaded. */
    private CreateActNewsActivity openCreateAct(MainActivity main) throws Exception {
        // The create screen's tribe choices come from the local recent-tribes store, so this waits
        // until sign-in has filled that store before opening the publish tab.
        waitFor(() -> !TribeDao.getRecentTribes().isEmpty());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Switching to tab 2 starts CreateActNewsActivity rather than showing a page, so its
        // intent is taken from the started queue and launched by hand.
        CreateActNewsActivity create = launch(CreateActNewsActivity.class, nextStarted());
        ((ViewPager) create.findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(1);
        // Page 1 of the pager is the activity form; idling the looper runs the pager's posted
        // fragment work so actFragment has a view before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return create;
    }

    @Test
    public void createActivityOpensItsDetail() throws Exception {
        String token = register("13800001101", "小林");
        // The user must own at least one tribe, or the wait for recent tribes in openCreateAct is
        // never satisfied.
        tribe(token, "篮球部落");
        MainActivity main = signIn("13800001101");
        CreateActNewsActivity create = openCreateAct(main);
        CreateActFragment form = create.actFragment;
        ((EditText) form.getView().findViewById(R.id.name)).setText("周末篮球赛");
        ((EditText) form.getView().findViewById(R.id.time)).setText("周六下午");
        ((EditText) form.getView().findViewById(R.id.location)).setText("东区体育馆");
        ((EditText) form.getView().findViewById(R.id.description)).setText("三对三");

        // Tapping the limit row opens a dialog with a NumberPicker inside. Setting 20 and pressing
        // OK must write 20 into the limit text, which is read after idling so the button's handler
        // has run.
        form.getView().findViewById(R.id.ll_limit).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker count = findPicker(picker);
        count.setValue(20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", ((TextView) form.getView().findViewById(R.id.limit)).getText().toString());

        // A real 40 x 30 JPEG is written to the public Pictures directory so the path the picker
        // hands back points at a readable file.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(pictures, "cover.jpg"));
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        form.getView().findViewById(R.id.fl_photo).performClick();
        // The photo frame starts a picker for result; the test answers as that picker would,
        // putting the file path in the SELECTED_PHOTOS list.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        photos.add(new File(pictures, "cover.jpg").getAbsolutePath());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // imagePath is not set straight away when the result arrives, so the test polls for it
        // instead of reading it at once.
        waitFor(() -> form.imagePath != null);

        // Choosing a tribe also goes through a for-result screen; pickFirstTribe takes its first
        // entry, the only tribe this user has.
        create.choose_tribe(null);
        pickFirstTribe(create, shadowOf(create).getNextStartedActivityForResult().intent);

        // On success, publishing finishes the screen with result code 104, and MainActivity reacts
        // to that code by opening the new activity's detail.
        create.publish(null);
        waitFor(create::isFinishing);
        assertEquals(104, shadowOf(create).getResultCode());
        // The finished screen's result is handed to main with receiveResult, since the test has to
        // deliver it itself; the request intent only needs the right component.
        shadowOf(main).receiveResult(new Intent(main, CreateActNewsActivity.class), 104, shadowOf(create).getResultIntent());
        Intent detailIntent = nextStarted();
        assertEquals(ActDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ActDetailActivity detail = launch(ActDetailActivity.class, detailIntent);
        // The chat button reads 进入活动群聊 for a member, and the creator is one, so waiting for that
        // text also waits for the detail to finish loading.
        waitFor(() -> "进入活动群聊".equals(detail.chatButton.getText().toString()));
        assertEquals("周末篮球赛", detail.titleText.getText().toString());
        assertEquals("20", detail.limitText.getText().toString());
        assertEquals("篮球部落", detail.tribeTitleView.getText().toString());
        // The cover was uploaded during publish, so the stored image is a server URL under
        // user_image, not the local file path.
        assertTrue(detail.activity.image.startsWith("http://pic.photos.example/user_image/"));
    }

    @Test
    public void browseAllActivitiesRefreshesAndLoadsMore() throws Exception {
        String token = register("13800001102", "阿强");
        int tribe = tribe(token, "跑步部落");
        // 26 activities are one more than a first page of 25, so exactly one row arrives on load
        // more. Titles run 晨跑1 to 晨跑26, and the list shows the newest first.
        for (int i = 1; i <= 26; i++) {
            activity(token, tribe, "晨跑" + i, 0);
        }
        ActFragment page = activitiesTab(signIn("13800001102"));
        waitFor(() -> page.items.size() == 25);
        assertEquals("晨跑26", ((UserInfo) page.items.get(0)).title);
        failLoadMore(page.listView, false);
        // Scrolling to the last row brings in the 26th row, the oldest one, 晨跑1, at index 25.
        scrollToEnd(page.listView);
        waitFor(() -> page.items.size() == 26);
        assertEquals("晨跑1", ((UserInfo) page.items.get(25)).title);

        // A 27th activity with limit 8 is added. Refresh replaces the list with the newest 25
        // instead of appending, so the size drops back to 25 with 夜跑 first.
        activity(token, tribe, "夜跑", 8);
        page.listView.refresh();
        waitFor(() -> "夜跑".equals(((UserInfo) page.items.get(0)).title));
        assertEquals(25, page.items.size());
        page.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView members = (TextView) page.listView.getChildAt(0).findViewById(R.id.tv_members);
        // The count shows joined over limit. The creator counts as the one participant, which
        // gives 人数1/8.
        assertEquals("人数1/8", members.getText().toString());
        // The rl part of the row is the tap target that opens the detail, with the title passed as
        // the title extra.
        page.listView.getChildAt(0).findViewById(R.id.rl).performClick();
        Intent detail = nextStarted();
        assertEquals(ActDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("夜跑", detail.getStringExtra("title"));
    }

    @Test
    public void myActivitiesListsTheOnesIJoinedOrMade() throws Exception {
        String other = register("13800001103", "阿珍");
        int tribe = tribe(other, "读书部落");
        // Another account creates the tribe and two activities. The signed-in user joins only 读书会
        // and the tribe, then creates an activity of their own, so 诗歌夜 must be left out.
        int joined = activity(other, tribe, "读书会", 0).getInt("id");
        activity(other, tribe, "诗歌夜", 0);
        String token = register("13800001104", "阿伟");
        api("/api/activity/" + joined + "/join/", token);
        api("/api/group/" + tribe + "/join/", token);
        activity(token, tribe, "我办的书展", 0);
        MainActivity main = signIn("13800001104");
        main.click_to_my_act(null);
        MyActActivity mine = launch(MyActActivity.class, nextStarted());
        // Exactly two rows are expected: the user's own activity first as the newest, then the
        // joined one.
        waitFor(() -> mine.actList.size() == 2);
        assertEquals("我办的书展", ((UserInfo) mine.actList.get(0)).title);
        assertEquals("读书会", ((UserInfo) mine.actList.get(1)).title);
    }

    @Test
    public void myActivitiesLoadMoreAfterARefusedPage() throws Exception {
        String token = register("13800001103", "阿珍");
        int tribe = tribe(token, "读书部落");
        // 26 activities again give a full page of 25 plus one to load, this time in the
        // my-activities list.
        for (int i = 0; i < 26; i++) {
            activity(token, tribe, "读书会" + i, 0);
        }
        signIn("13800001103").click_to_my_act(null);
        MyActActivity mine = launch(MyActActivity.class, nextStarted());
        waitFor(() -> mine.actList.size() == 25);
        failLoadMore(mine.listView, false);
        scrollToEnd(mine.listView);
        waitFor(() -> mine.actList.size() == 26);
    }

    @Test
    public void tribeActivitiesTabListsOnlyThatTribe() throws Exception {
        String token = register("13800001105", "小丽");
        // Activities alternate between two tribes: 2 in hiking and 1 in chess. The home tab shows
        // all 3, and the tribe's own tab must narrow them to 2.
        int hiking = tribe(token, "登山部落");
        int chess = tribe(token, "象棋部落");
        activity(token, hiking, "香山一日游", 0);
        activity(token, chess, "象棋擂台", 0);
        activity(token, hiking, "泰山夜爬", 0);
        ActFragment page = activitiesTab(signIn("13800001105"));
        waitFor(() -> page.items.size() == 3);
        // Row 0 is the newest activity, 泰山夜爬 in hiking, so its tribe label leads to the hiking
        // tribe.
        page.listView.getChildAt(0).findViewById(R.id.tv_tribe).performClick();
        TribeDetailActivity tribeDetail = launch(TribeDetailActivity.class, nextStarted());
        assertEquals(hiking, tribeDetail.tribe.id);
        ((ViewPager) tribeDetail.findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(1);
        // Page 1 of the tribe pager is its activity list. The fragment's view exists only after
        // that page is built, so the test waits for both the view and the 2 rows.
        waitFor(() -> tribeDetail.actFragment.getView() != null && listSize(tribeDetail.actFragment) == 2);
        ListView list = (ListView) tribeDetail.actFragment.getView().findViewById(R.id.list);
        // Rows are newest first within the tribe: 泰山夜爬 was created after 香山一日游.
        assertEquals("泰山夜爬", ((UserInfo) list.getAdapter().getItem(0)).title);
        assertEquals("香山一日游", ((UserInfo) list.getAdapter().getItem(1)).title);
    }

    @Test
    public void viewActivityShowsItsDetails() throws Exception {
        String creator = register("13800001106", "老王");
        int tribe = tribe(creator, "摄影部落");
        // The raw call is used here instead of the activity helper so the activity can carry a
        // limit of 10 and a cover URL.
        api("/api/activity/create/", creator, "group_id", String.valueOf(tribe), "title", "外滩夜拍",
                "participant_limit", "10", "place", "外滩", "activity_date", "周五晚上", "content", "带三脚架",
                "img", "http://pic.photos.example/night.jpg");
        String member = register("13800001107", "小张");
        // Joins by id 1, relying on this being the first activity on the server.
        api("/api/activity/1/join/", member);
        // The signed-in viewer is a third account that has neither created nor joined the
        // activity, so the button offers 加入活动.
        register("13800001108", "小李");
        ActFragment page = activitiesTab(signIn("13800001108"));
        waitFor(() -> page.items.size() == 1);
        page.listView.getChildAt(0).findViewById(R.id.rl).performClick();
        ActDetailActivity detail = launch(ActDetailActivity.class, nextStarted());
        // A member count of 2 is the creator plus the one joiner. The creator's nickname arrives
        // with the detail load, so both are awaited before asserting. With two members, two avatar
        // slots show and the third stays hidden.
        waitFor(() -> "活动成员 (2)".equals(detail.membersText.getText().toString()) && detail.activity.user.nickName != null);
        assertEquals("外滩夜拍", detail.titleText.getText().toString());
        assertEquals("周五晚上", detail.timeText.getText().toString());
        assertEquals("外滩", detail.locationText.getText().toString());
        assertEquals("10", detail.limitText.getText().toString());
        assertEquals("带三脚架", detail.descriptionView.getText().toString());
        assertEquals("http://pic.photos.example/night.jpg", detail.activity.image);
        assertEquals("老王", detail.activity.user.nickName);
        assertEquals(View.VISIBLE, detail.avatar1.getVisibility());
        assertEquals(View.VISIBLE, detail.avatar2.getVisibility());
        assertEquals(View.GONE, detail.avatar3.getVisibility());
        assertEquals("摄影部落", detail.tribeTitleView.getText().toString());
        assertEquals("加入活动", detail.chatButton.getText().toString());
        detail.click_to_tribe(null);
        // The tribe link starts the tribe screen with the tribe id in its id extra.
        assertEquals(tribe, nextStarted().getExtras().getInt("id"));
    }

    @Test
    public void joinActivityTurnsButtonIntoGroupChat() throws Exception {
        String creator = register("13800001109", "大刘");
        JSONObject act = activity(creator, tribe(creator, "骑行部落"), "环湖骑行", 0);
        register("13800001110", "小周");
        for (int i = 0; i < 6; i++) {
            // Six more accounts, with phones ending 1200 to 1205, join before the viewer does, so
            // the viewer joins a group that already has members.
            api("/api/activity/1/join/", register("1380000120" + i, "队员" + i));
        }
        ActDetailActivity detail = openDetail(signIn("13800001110"));
        waitFor(() -> "加入活动".equals(detail.chatButton.getText().toString()));
        detail.chatButton.performClick();
        waitFor(() -> "进入活动群聊".equals(detail.chatButton.getText().toString()));
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // After joining, the viewer, who registered second, is expected among the chat group's
        // members as "2".
        assertTrue(EMGroupManager.getInstance().getGroup(act.getString("chat_key")).getMembers().contains("2"));
    }

    @Test
    public void openActivityGroupChat() throws Exception {
        String creator = register("13800001111", "阿黄");
        JSONObject act = activity(creator, tribe(creator, "吉他部落"), "弹唱会", 0);
        String member = register("13800001112", "阿紫");
        api("/api/activity/1/join/", member);
        ActDetailActivity detail = openDetail(signIn("13800001112"));
        waitFor(() -> "进入活动群聊".equals(detail.chatButton.getText().toString()));
        detail.chatButton.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Chat type 2, with the activity's chat_key as groupId, opens the group conversation. The
        // chat title then shows the activity name and its member count, 2.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(act.getString("chat_key"), chat.getStringExtra("groupId"));
        ChatActivity screen = launch(ChatActivity.class, chat);
        waitFor(() -> "弹唱会(2)".equals(((TextView) screen.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void ownerOpensAndClosesSignUpsFromChatGroupDetails() throws Exception {
        // The signed-in user owns the activity, and the permission row is expected to be visible
        // to them in the group details.
        String token = register("13800001113", "老陈");
        activity(token, tribe(token, "羽毛球部落"), "羽毛球双打", 0);
        ActDetailActivity detail = openDetail(signIn("13800001113"));
        waitFor(() -> "进入活动群聊".equals(detail.chatButton.getText().toString()));
        detail.chatButton.performClick();
        ChatActivity chat = launch(ChatActivity.class, nextStarted());
        chat.findViewById(R.id.container_to_group).performClick();
        ChatgroupDetailsActivity group = launch(ChatgroupDetailsActivity.class, nextStarted());
        View open = group.findViewById(R.id.iv_permission_open);
        View close = group.findViewById(R.id.iv_permission_close);
        View row = group.findViewById(R.id.rl_switch_permission);
        assertEquals(View.VISIBLE, row.getVisibility());
        // Sign-ups start closed: the close icon is visible, the open icon is invisible, and the
        // server status is 0.
        waitFor(() -> "羽毛球双打".equals(((TextView) group.findViewById(R.id.act_title)).getText().toString()) && close.getVisibility() == View.VISIBLE && open.getVisibility() == View.INVISIBLE);
        row.performClick();
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        // Each tap on the row flips the server status, from 0 to 1 and back to 0, and swaps the
        // icons to match.
        assertEquals(1, api("/api/activity/1/detail/", token).getJSONObject("data").getJSONObject("activity").getInt("status"));
        row.performClick();
        waitFor(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(0, api("/api/activity/1/detail/", token).getJSONObject("data").getJSONObject("activity").getInt("status"));

        // Releasing the activity on the server, addressed by its chatGroupId, makes the next
        // toggle fail with 活动不存在 and leaves the icons as they were.
        api("/api/activity/" + detail.activity.chatGroupId + "/release/", token);
        row.performClick();
        waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void createActivityNeedsTitleAndTribeAndFallsBackToTribeLogo() throws Exception {
        String token = register("13800001114", "小吴");
        tribe(token, "围棋部落");
        CreateActNewsActivity create = openCreateAct(signIn("13800001114"));
        EditText title = (EditText) create.actFragment.getView().findViewById(R.id.name);
        // Publishing with an empty title stops at the toast.
        create.publish(null);
        assertEquals("请输入活动名", ShadowToast.getTextOfLatestToast());

        title.setText("围棋讲座");
        // With a title but no tribe, publish opens the tribe chooser with request code 35. Once a
        // tribe comes back, publishing goes on without another tap.
        create.publish(null);
        ShadowActivity.IntentForResult choose = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(35, choose.requestCode);
        pickFirstTribe(create, choose.intent);
        waitFor(create::isFinishing);
        assertEquals(104, shadowOf(create).getResultCode());
        // No cover photo was picked, so the result carries the tribe logo as image. No limit was
        // set, so members_limit is 12.
        assertEquals(server + "/logo.png", shadowOf(create).getResultIntent().getStringExtra("image"));
        assertEquals("12", shadowOf(create).getResultIntent().getExtras().get("members_limit").toString());
    }

    @Test
    public void refusedOrFailedPublishShowsWhyAndKeepsTheForm() throws Exception {
        String owner = register("13800001115", "老赵");
        int tribe = tribe(owner, "桌游部落");
        String token = register("13800001116", "小钱");
        // The user joins the tribe, picks it, and then leaves it on the server. The chooser
        // therefore still offered it, but the server refuses the publish.
        api("/api/group/" + tribe + "/join/", token);
        CreateActNewsActivity create = openCreateAct(signIn("13800001116"));
        ((EditText) create.actFragment.getView().findViewById(R.id.name)).setText("狼人杀");
        create.choose_tribe(null);
        pickFirstTribe(create, shadowOf(create).getNextStartedActivityForResult().intent);
        api("/api/group/" + tribe + "/leave/", token);

        create.publish(null);
        waitFor(() -> "请先加入该部落".equals(ShadowToast.getTextOfLatestToast()));
        // Pointing the app's server setting at a loopback port makes the next request fail to
        // connect, which gives the 发布失败 path. Neither failure finishes the screen or clears the
        // title.
        System.setProperty("teamgo.server", "http://127.0.0.1:1");
        create.publish(null);
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!create.isFinishing());
        assertEquals("狼人杀", ((EditText) create.actFragment.getView().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void refusedOrFailedJoinShowsWhyAndKeepsJoinButton() throws Exception {
        String owner = register("13800001117", "老孙");
        // A limit of 2 is filled by the creator and one joiner, so the third account's join is
        // refused with 活动人数已满.
        activity(owner, tribe(owner, "游泳部落"), "冬泳", 2);
        api("/api/activity/1/join/", register("13800001118", "小郑"));
        register("13800001119", "小冯");
        ActDetailActivity detail = openDetail(signIn("13800001119"));
        waitFor(() -> "加入活动".equals(detail.chatButton.getText().toString()));
        detail.chatButton.performClick();
        waitFor(() -> "活动人数已满".equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt goes to an unreachable loopback address and fails with 加入失败. The
        // button keeps its join text after both failures.
        System.setProperty("teamgo.server", "http://127.0.0.1:1");
        detail.chatButton.performClick();
        waitFor(() -> "加入失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入活动", detail.chatButton.getText().toString());
    }

    /** Picks the first of the recent tribes on the screen that the request opens. */
    private static void pickFirstTribe(CreateActNewsActivity create, Intent request) {
        // The chooser is launched from the request intent, and clicking position 0 sets its
        // result. That result is then delivered back to create as if the chooser had closed.
        ChooseTribeActivity choose = launch(ChooseTribeActivity.class, request);
        choose.tribeList.performItemClick(null, 0, 0);
        shadowOf(create).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /** The 首页 page's 活动 tab of the main screen. */
    private static ActFragment activitiesTab(MainActivity main) {
        // mainFragment is a static field on MainActivity. Page 1 of its pager is the activities
        // tab, and idling builds that page so actFragment is ready.
        MainFragment home = MainActivity.mainFragment;
        ((ViewPager) home.getView().findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return home.actFragment;
    }

    /** The detail of the newest activity, opened from the 活动 tab. */
    private static ActDetailActivity openDetail(MainActivity main) throws Exception {
        ActFragment page = activitiesTab(main);
        // Waits for at least one row, then opens row 0, the newest activity.
        waitFor(() -> page.listView.getChildCount() > 0);
        page.listView.getChildAt(0).findViewById(R.id.rl).performClick();
        return launch(ActDetailActivity.class, nextStarted());
    }

    /** Scrolls the list down as a finger would until its last row is in view. */
    private static void scrollToEnd(ListView list) {
        // Stops once the last row is visible or after 50 half-height steps. It idles after each
        // step so the list lays out and any load more the scroll triggers gets posted.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int listSize(Fragment fragment) {
        // getCount reads the adapter's row count, not only the rows on screen.
        return ((ListView) fragment.getView().findViewById(R.id.list)).getCount();
    }

    private static NumberPicker findPicker(AlertDialog dialog) {
        // The dialog's custom view may wrap the picker in layouts; the loop follows first children
        // down until one of them is a NumberPicker.
        android.view.ViewGroup frame = (android.view.ViewGroup) dialog.findViewById(android.R.id.custom);
        while (!(frame.getChildAt(0) instanceof NumberPicker)) {
            frame = (android.view.ViewGroup) frame.getChildAt(0);
        }
        return (NumberPicker) frame.getChildAt(0);
    }
}
