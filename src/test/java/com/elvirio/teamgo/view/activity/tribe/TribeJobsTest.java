/*
 * Exercises the tribe screens end to end: discovery, recommendations, category pages, search, the
 * detail screen with its news and activity fragments, joining, leaving, editing, creating, member
 * lists and the local tribe cache in TribeDao. Each test seeds users, tribes, news and activities
 * through api calls, signs in, clicks through the screens and hands activity results back with
 * receiveResult. The helpers cover list rows that exist only once laid out, scrolling to the end
 * to load more, a pull-to-refresh drag and real PNG files for the picker, crop and upload flows.
 * Assertions check views, server answers read through detail, and the TribeDao cache.
 */
package com.elvirio.teamgo.view.activity.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.actnews.ActDetailActivity;
import com.elvirio.teamgo.view.activity.actnews.ChooseTribeActivity;
import com.elvirio.teamgo.view.activity.actnews.CreateNewsActivity;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;
import com.yvbqixpgh.nucblq.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

public class TribeJobsTest extends AppTestCase {

    /**
     * Creates a tribe owned by the token's user and returns its id. The description is the name
     * plus 简介, and the logo URL is server/logo/ with the URL-encoded name, which upload can later
     * fill with a real image.
     */
    private int tribe(String token, String name, String category) throws Exception {
        return api("/api/group/create/", token, "name", name, "content", name + "简介", "logo_url", server + "/logo/" + Uri.encode(name),
                "permission", "0", "category", category, "label", "0").getJSONObject("data").getInt("id");
    }

    /**
     * Fetches the tribe detail as the given user. Tests read rank and group from it.
     */
    private JSONObject detail(String token, int tribe) throws Exception {
        return api("/api/group/" + tribe + "/detail/", token).getJSONObject("data");
    }

    /** The row at a list position once the list has laid it out. */
    private static View row(ListView list, int position) throws Exception {
        // A ListView only has children for laid-out rows, so this waits until the position is on
        // screen and converts it to a child index. For example, with first visible 2, position 3
        // is child 1.
        waitFor(() -> list.getFirstVisiblePosition() <= position && list.getLastVisiblePosition() >= position);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Scrolls the list to its last row, as a user looking for more would. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last row scrolls to the end, and idling the main looper for 100 ms lets
        // the scroll handling run.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Drags the list down from its top and lets go, as a user pulling to refresh. */
    private static void pull(ListView list) {
        // All events share one timestamp. The finger goes down at y 10, moves in ten steps of 40
        // pixels to y 400 and lifts there; the test expects this drag to start a refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static DiscoverFragment discover(MainActivity main) throws Exception {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Discover is tab 1 with fragment tag 发现. The helper returns only after the first tribes
        // arrive.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("发现") != null);
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("发现");
        waitFor(() -> discover.tribes.size() > 0);
        return discover;
    }

    private static TribeDetailActivity open(ListView list, int position) throws Exception {
        // Each row's rl view carries the click that starts the tribe detail.
        row(list, position).findViewById(R.id.rl).performClick();
        return launch(TribeDetailActivity.class, nextStarted());
    }

    private static TribeDetailActivity fromMyTribes(MainActivity main, int position) throws Exception {
        // my tribes shows the local cache, which the main screen fills from the server at start
        waitFor(() -> !TribeDao.getTribes().isEmpty());
        main.click_to_my_tribe(null);
        MyTribeActivity mine = launch(MyTribeActivity.class, nextStarted());
        return open(mine.listView, position);
    }

    /** Taps the tribe header and gives the context menu it opens (request 10). */
    private static TribeContextMenu menu(TribeDetailActivity detail) throws Exception {
        // Waits for the viewer's rank to be non-negative and for the member list before tapping
        // the header at row 0.
        waitFor(() -> detail.newsFragment.tribe.myRank >= 0 && detail.newsFragment.memberList.size() > 0);
        row(detail.newsFragment.listView, 0).findViewById(R.id.name_rl).performClick();
        IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(10, opened.requestCode);
        return launch(TribeContextMenu.class, opened.intent);
    }

    /** A real small image in the pictures folder, as a picker would find it. */
    private static String image(File file) throws Exception {
        // Writes an 8 by 8 PNG so code that decodes the file gets a real bitmap. The logo check
        // later looks for this width of 8.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** Stores a real image on the backend stand-in under this key, as an upload would. */
    private void upload(String key) throws Exception {
        // PUTs the bytes of that PNG to the server's upload path under the key. The server must
        // answer 200.
        HttpURLConnection put = (HttpURLConnection) new URL(server + "/upload/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(Files.readAllBytes(Paths.get(image(new File(photos())))));
        put.getOutputStream().close();
        assertEquals(200, put.getResponseCode());
    }

    private static Intent picked(String path) {
        // Builds a picker result in the form the screens read: a SELECTED_PHOTOS string list
        // holding one path.
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(path);
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }

    private static String photos() {
        // Always the same file, logo.png in the public pictures folder, so each image call
        // rewrites it.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/logo.png";
    }

    @Test
    public void discoverShowsBannersAndRecommendedTribes() throws Exception {
        String owner = register("13800000001", "小明");
        // Creates 26 tribes, one more than the first page of 25 the list shows before it loads
        // more.
        for (int i = 0; i < 26; i++) {
            tribe(owner, "部落" + i, "运动");
        }
        // The test expects the slider's first slide to open this activity, which has id 1.
        api("/api/activity/create/", owner, "group_id", "1", "title", "打球", "content", "来", "img", server + "/cover",
                "place", "操场", "activity_date", "2030-01-01 10:00", "participant_limit", "10");
        register("13800000002", "小红");
        DiscoverFragment discover = discover(signIn("13800000002"));
        waitFor(() -> discover.tribes.size() == 25 && discover.focusTribes.size() == 3);
        // Row 0 holds the banner slider, so tribes start at row 1. The last-created tribe, 部落25,
        // is expected first, with its owner as its only member.
        assertEquals("部落25", text(row(discover.listView, 1), R.id.title));
        assertEquals("成员1人", text(row(discover.listView, 1), R.id.member_count));
        // failLoadMore is applied before scrolling, and the list must still end up holding the
        // 26th tribe.
        failLoadMore(discover.listView, true);
        scrollToEnd(discover.listView);
        waitFor(() -> discover.tribes.size() == 26);

        // Scrolls back to the top so row 0, the slider, is laid out again.
        discover.listView.setSelection(0);
        SliderLayout slider = (SliderLayout) row(discover.listView, 0).findViewById(R.id.slider);
        slider.setCurrentPosition(0);
        slider.getCurrentSlider().getView().performClick();
        Intent activity = nextStarted();
        assertEquals(ActDetailActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals(1, activity.getIntExtra("id", 0));
        slider.setCurrentPosition(1);
        slider.getCurrentSlider().getView().performClick();
        TribeDetailActivity tribe = launch(TribeDetailActivity.class, nextStarted());
        assertEquals("部落25", tribe.titleView.getText().toString());
    }

    @Test
    public void recommendedTribesLeadToACategory() throws Exception {
        String owner = register("13800000001", "小明");
        tribe(owner, "篮球", "运动");
        tribe(owner, "数学", "学习");
        tribe(owner, "英语", "学习");
        register("13800000002", "小红");
        MainActivity main = signIn("13800000002");
        main.click_to_recommend_tribe(null);
        TribeRecommendActivity recommend = launch(TribeRecommendActivity.class, nextStarted());
        waitFor(() -> recommend.tribes.size() == 3);
        // Row 1 is expected to be 英语, the last tribe created.
        assertEquals("英语", text(row(recommend.listView, 1), R.id.title));

        // Row 0 carries a view tagged 学习 that opens that category's list.
        row(recommend.listView, 0).findViewWithTag("学习").performClick();
        TribeListActivity list = launch(TribeListActivity.class, nextStarted());
        assertEquals("学习部落", ((TextView) list.findViewById(R.id.title)).getText().toString());
        waitFor(() -> list.tribes.size() == 2);
        // Position 1 is expected to be 数学, the other of the two 学习 tribes.
        assertEquals("数学", open(list.listView, 1).titleView.getText().toString());
    }

    @Test
    public void aCategoryPageThatFailedLoadsAgain() throws Exception {
        String owner = register("13800000001", "小明");
        for (int i = 0; i < 26; i++) {
            tribe(owner, "部落" + i, "学习");
        }
        signIn("13800000001");
        // The category screen is launched directly with the category extra rather than through a
        // click.
        TribeListActivity list = launch(TribeListActivity.class, new Intent().putExtra("category", "学习"));
        waitFor(() -> list.tribes.size() == 25);
        failLoadMore(list.listView, true);
        scrollToEnd(list.listView);
        waitFor(() -> list.tribes.size() == 26);
    }

    @Test
    public void searchTribesByIdOrName() throws Exception {
        String owner = register("13800000001", "小明");
        tribe(owner, "篮球", "运动");
        int chess = tribe(owner, "象棋", "游戏");
        MainActivity main = signIn("13800000001");
        main.click_search(null);
        TribeSearchActivity search = launch(TribeSearchActivity.class, nextStarted());
        EditText keyword = (EditText) search.findViewById(R.id.edit_note);

        // An empty keyword only toasts, and no search runs.
        search.search(null);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        keyword.setText("篮");
        search.search(null);
        waitFor(() -> search.tribes.size() == 1);
        assertEquals("篮球", text(row(search.resultList, 0), R.id.title));
        // A numeric keyword matches the tribe ID, so 象棋 is found by its id.
        keyword.setText("" + chess);
        search.search(null);
        waitFor(() -> search.tribes.size() == 1 && ((Tribe) search.tribes.get(0)).id == chess);
        keyword.setText("足球");
        search.search(null);
        waitFor(() -> search.noResultView.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关部落", search.noResultView.getText().toString());
        assertEquals(View.GONE, search.resultList.getVisibility());
    }

    @Test
    public void viewATribeWithItsNewsAndActivities() throws Exception {
        String owner = register("13800000001", "小明");
        int id = tribe(owner, "篮球", "运动");
        // A second member joins, so the header shows two members and a second avatar.
        api("/api/group/" + id + "/join/", register("13800000003", "小刚"));
        api("/api/news/create/", owner, "group_id", "" + id, "content", "周末打球", "images", "[]");
        api("/api/activity/create/", owner, "group_id", "" + id, "title", "友谊赛", "content", "来", "img", "",
                "place", "操场", "activity_date", "2030-01-01 10:00", "participant_limit", "10");
        // Stores a real image at the tribe's logo URL so the logo view can be checked to load it.
        upload("logo/" + Uri.encode("篮球"));
        String viewer = register("13800000002", "小红");
        TribeDetailActivity detail = open(discover(signIn("13800000002")).listView, 1);
        TribeNewsFragment news = detail.newsFragment;
        // The detail loads news, members and tribe data separately, and all of them must be in
        // before the header is read.
        waitFor(() -> news.newsList.size() == 1 && news.memberList.size() == 2 && detail.tribe.heat == 3);
        waitFor(() -> detail.rightTextView.getVisibility() == View.VISIBLE);
        View header = row(news.listView, 0);
        assertEquals("篮球", text(header, R.id.name));
        assertEquals("3", text(header, R.id.praisenum));
        assertEquals("ID: " + id + "     类型: 运动", text(header, R.id.tribe_id));
        assertEquals("篮球简介", text(header, R.id.description));
        assertEquals("2人", text(header, R.id.number));
        assertEquals(View.VISIBLE, header.findViewById(R.id.avatar2).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.avatar3).getVisibility());
        waitFor(() -> { // Volley hands loaded images over 100 ms later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) row(news.listView, 0).findViewById(R.id.logo_url)).getDrawable().getIntrinsicWidth() == 8;
        });

        // Row 1 is the first news card below the header row.
        View card = row(news.listView, 1);
        assertEquals("周末打球", text(card, R.id.content));
        // Liking updates the count at once, while the server's like count follows asynchronously.
        card.findViewById(R.id.like_icon_frame).performClick();
        assertEquals("1", text(card, R.id.praisenum));
        waitFor(() -> api("/api/news/group/" + id + "/", viewer).getJSONObject("data").getJSONArray("news")
                .getJSONObject(0).getInt("likes_count") == 1);
        // Opening the card starts the news detail for a result, with the news text as
        // news_content.
        card.findViewById(R.id.rl).performClick();
        IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(NewsDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("周末打球", opened.intent.getStringExtra("news_content"));

        // The pull clears the news list first and then reloads it. The reloaded item keeps the
        // like made above.
        pull(news.listView);
        assertEquals(0, news.newsList.size());
        waitFor(() -> news.newsList.size() == 1 && news.memberList.size() == 2);
        assertTrue(((TribeInfo) news.newsList.get(0)).liked);
        // The activity fragment loads separately, so its list may still be null.
        waitFor(() -> detail.actFragment.activities != null && detail.actFragment.activities.size() == 1);
    }

    @Test
    public void joinATribe() throws Exception {
        String owner = register("13800000001", "小明");
        int id = tribe(owner, "篮球", "运动");
        String token = register("13800000002", "小红");
        TribeDetailActivity detail = open(discover(signIn("13800000002")).listView, 1);
        waitFor(() -> detail.rightTextView.getVisibility() == View.VISIBLE);
        // The join button's text view is passed as the clicked view.
        detail.click_join(detail.rightTextView);
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.rightTextView.getVisibility());
        // After the join, the server gives the viewer rank 0 and the tribe is added to the local
        // cache.
        assertEquals(0, detail(token, id).getInt("rank"));
        waitFor(() -> TribeDao.getTribeMap().containsKey(id));

        // Calling the handler again toasts that the user is already a member. With the server
        // unreachable, a third call fails.
        detail.click_join(detail.rightTextView);
        waitFor(() -> "你已经是部落成员".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("teamgo.server", "http://127.0.0.1:1"); // the server cannot be reached
        detail.click_join(detail.rightTextView);
        waitFor(() -> "加入失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leaveATribeAfterConfirming() throws Exception {
        String owner = register("13800000001", "小明");
        int id = tribe(owner, "篮球", "运动");
        String token = register("13800000002", "小红");
        api("/api/group/" + id + "/join/", token);
        // For this member's list, the joined tribe is opened at position 2.
        TribeDetailActivity detail = fromMyTribes(signIn("13800000002"), 2);
        TribeContextMenu menu = menu(detail);
        // Members see the leave option but not edit; owners see the opposite, as editMyTribe
        // checks.
        assertEquals(View.GONE, menu.editView.getVisibility());
        menu.leave(menu.leaveView);
        // The menu's result is handed back with the menu's own start intent. The detail then asks
        // for confirmation with the tribe name in the dialog title.
        shadowOf(detail).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出\"篮球\"吗?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // After leaving, the server reports rank -1 and the tribe is gone from the local cache.
        assertEquals(-1, detail(token, id).getInt("rank"));
        assertFalse(TribeDao.getTribeMap().containsKey(id));
    }

    @Test
    public void editMyTribe() throws Exception {
        String token = register("13800000001", "小明");
        int id = tribe(token, "篮球", "运动");
        TribeDetailActivity detail = fromMyTribes(signIn("13800000001"), 1);
        TribeContextMenu menu = menu(detail);
        assertEquals(View.GONE, menu.leaveView.getVisibility());
        menu.edit(menu.editView);
        shadowOf(detail).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
        IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        // The edit screen is started for request code 12 and, once saved, finishes with result
        // code 13.
        assertEquals(12, opened.requestCode);
        EditTribeActivity edit = launch(EditTribeActivity.class, opened.intent);
        EditText name = (EditText) edit.findViewById(R.id.name);
        assertEquals("篮球", name.getText().toString());

        // A blank name is rejected with a toast before anything is sent.
        name.setText("");
        edit.create(null);
        assertEquals("请填写部落名", ShadowToast.getTextOfLatestToast());
        name.setText("篮球队");
        ((EditText) edit.findViewById(R.id.description)).setText("每周三打球");
        edit.photoView.performClick();
        IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The picked image leads to a crop request. As no crop app runs, the test writes a PNG to
        // the crop's output path itself and reports success, after which the logo is uploaded.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, picked(image(new File(photos()))));
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        image(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitFor(() -> edit.logoUrl.startsWith("http://pic.sample-app.example/user_image/"));
        edit.create(null);
        waitFor(edit::isFinishing);
        assertEquals(13, shadowOf(edit).getResultCode());
        // The server's group now holds the new name, the description and the uploaded logo URL.
        JSONObject group = detail(token, id).getJSONObject("group");
        assertEquals("篮球队", group.getString("name"));
        assertEquals("每周三打球", group.getString("content"));
        assertEquals(edit.logoUrl, group.getString("logo_url"));
    }

    @Test
    public void createATribeOfTheCategoryTappedLast() throws Exception {
        register("13800000001", "小明");
        MainActivity main = signIn("13800000001");
        main.create_tribe(null);
        // Tapping 学习 in the create dialog starts the create screen for request 7, showing that
        // category.
        ShadowDialog.getLatestDialog().findViewById(R.id.study).performClick();
        IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7, opened.requestCode);
        CreateTribeActivity create = launch(CreateTribeActivity.class, opened.intent);
        assertEquals("学习", ((TextView) create.findViewById(R.id.type)).getText().toString());
        // the category views of the screen: the one tapped last counts
        create.getWindow().getDecorView().findViewWithTag("游戏").performClick();
        create.getWindow().getDecorView().findViewWithTag("运动").performClick();

        // Checks run in order: the name first, then the logo.
        create.create(null);
        assertEquals("请填写部落名", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.name)).setText("读书会");
        create.create(null);
        assertEquals("请选择部落头像", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.description)).setText("一起读书");
        create.photoView.performClick();
        IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(2, picker.requestCode);
        // Here the test answers only the picker (request 2) and waits for logoUrl to be set.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, picked(image(new File(photos()))));
        waitFor(() -> create.logoUrl != null);
        create.create(null);
        waitFor(create::isFinishing);

        // Feeding the create result back to the main screen toasts success and starts the new
        // tribe's detail.
        shadowOf(main).receiveResult(opened.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        TribeDetailActivity detail = launch(TribeDetailActivity.class, nextStarted());
        assertEquals("读书会", detail.titleView.getText().toString());
        // The detail shows the last tapped category, 运动, not 学习 from the dialog, and the creator's
        // rank is 200.
        waitFor(() -> detail.tribe.myRank == 200 && "运动".equals(detail.tribe.category)
                && "一起读书".equals(detail.tribe.content) && create.logoUrl.equals(detail.tribe.logo));
    }

    @Test
    public void seeATribesMembers() throws Exception {
        String owner = register("13800000001", "小明");
        int id = tribe(owner, "篮球", "运动");
        // Phones 13900000010 to 13900000035 join as 队员0 to 队员25. With the owner, memberCount is
        // 27.
        for (int i = 0; i < 26; i++) {
            api("/api/group/" + id + "/join/", register("139000000" + (10 + i), "队员" + i));
        }
        TribeDetailActivity detail = fromMyTribes(signIn("13800000001"), 1);
        waitFor(() -> detail.tribe.memberCount == 27);
        row(detail.newsFragment.listView, 0).findViewById(R.id.member_frame).performClick();
        TribeMemberActivity members = launch(TribeMemberActivity.class, nextStarted());
        assertEquals("篮球成员", ((TextView) members.findViewById(R.id.title)).getText().toString());
        // The list shows a 群主 header, the owner, a 成员 header and the members: 29 rows for 26
        // members. 28 arrive first, and the last arrives only after scrolling to the end.
        waitFor(() -> members.members.size() == 28);
        assertEquals("群主 (1)", text(row(members.mMembers, 0), R.id.split_title));
        assertEquals("成员 (26)", text(row(members.mMembers, 2), R.id.split_title));
        assertEquals("队员0", text(row(members.mMembers, 3), R.id.name));
        scrollToEnd(members.mMembers);
        waitFor(() -> members.members.size() == 29);

        members.mMembers.setSelection(0);
        // Row 1 is the owner, who is the signed-in user, so it opens my own profile. Row 3 is 队员0,
        // user 2, so it opens another user's profile.
        row(members.mMembers, 1).findViewById(R.id.rl).performClick();
        assertEquals(UserProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(members.mMembers, 3).findViewById(R.id.rl).performClick();
        Intent other = nextStarted();
        assertEquals(OtherUserProfileActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(2, other.getIntExtra("user", 0));
    }

    @Test
    public void myTribesFromTheCacheRefreshedByTheServer() throws Exception {
        String owner = register("13800000001", "小明");
        int joined = tribe(owner, "篮球", "运动");
        int later = tribe(owner, "象棋", "游戏");
        String token = register("13800000002", "小红");
        tribe(token, "读书会", "学习");
        api("/api/group/" + joined + "/join/", token);
        MainActivity main = signIn("13800000002");
        // Sign-in fills the cache with the two tribes 小红 belongs to at that time: one she manages
        // and one she joined.
        waitFor(() -> TribeDao.getTribes().size() == 2);
        // A third tribe is joined after sign-in. The cache picks it up later, and the screen shows
        // it only after a pause and resume.
        api("/api/group/" + later + "/join/", token);
        main.click_to_my_tribe(null);
        ActivityController<MyTribeActivity> controller = Robolectric.buildActivity(MyTribeActivity.class, nextStarted()).setup();
        MyTribeActivity my = controller.get();
        // Section headers precede their tribes: the managed header, 读书会, the joined header, then
        // the joined tribes.
        assertEquals("我管理的部落 (1)", text(row(my.listView, 0), R.id.header));
        assertEquals("读书会", text(row(my.listView, 1), R.id.title));
        assertEquals("我加入的部落 (1)", text(row(my.listView, 2), R.id.header));
        waitFor(() -> TribeDao.getTribeMap().containsKey(later));
        // Pausing and resuming the controller reruns the resume path, which rereads the cache that
        // now holds 象棋.
        controller.pause().resume();
        assertEquals("我加入的部落 (2)", text(row(my.listView, 2), R.id.header));
        TribeDetailActivity detail = open(my.listView, 3);
        assertEquals("篮球", detail.titleView.getText().toString());
        // A joined tribe opens with rank 0.
        assertEquals(0, detail.tribe.myRank);
    }

    @Test
    public void localTribeCacheFollowsTheTribeJobs() throws Exception {
        String owner = register("13800000001", "小明");
        int joined = tribe(owner, "篮球", "运动");
        int later = tribe(owner, "象棋", "游戏");
        String token = register("13800000002", "小红");
        api("/api/group/" + joined + "/join/", token);
        MainActivity main = signIn("13800000002");
        // Set equality means the cache holds exactly the joined tribe and none of the owner's
        // other tribes.
        waitFor(() -> TribeDao.getTribeMap().keySet().equals(Collections.singleton(joined)));

        // Opening a tribe joined elsewhere stores it.
        api("/api/group/" + later + "/join/", token);
        main.click_search(null);
        TribeSearchActivity search = launch(TribeSearchActivity.class, nextStarted());
        ((EditText) search.findViewById(R.id.edit_note)).setText("象棋");
        search.search(null);
        waitFor(() -> search.tribes.size() == 1);
        TribeDetailActivity detail = open(search.resultList, 0);
        waitFor(() -> TribeDao.getTribeMap().containsKey(later));

        // Publishing in a tribe puts it first for the next publish.
        detail.click_publish(null);
        CreateNewsActivity publish = launch(CreateNewsActivity.class, nextStarted());
        ((EditText) publish.findViewById(R.id.content)).setText("第一帖");
        // After publishing from this tribe's detail, a freshly opened tribe chooser is expected to
        // list that tribe first.
        publish.findViewById(R.id.rightText).performClick();
        ListView choose = (ListView) launch(ChooseTribeActivity.class, new Intent()).findViewById(R.id.list);
        assertEquals(later, ((Tribe) choose.getAdapter().getItem(0)).id);

        // The next start replaces the cache with the server's list.
        api("/api/group/" + joined + "/leave/", token);
        // Launching MainActivity again syncs the cache from the server, dropping the tribe that
        // was left and keeping 象棋.
        launch(MainActivity.class, new Intent());
        waitFor(() -> TribeDao.getTribeMap().keySet().equals(Collections.singleton(later)));
    }
}
