/*
 * Drives the profile and friends screens end to end against the test server. Each test registers
 * users and seeds data through api calls, signs in, then walks the screens by clicking. It checks
 * the views, the local stores (UserStore, UserDao) and the server's own answers. The private
 * helpers chain in navigation order: myFriends, then addFriends, then profileOf. Each one launches
 * the activity that the previous click started, taking it from nextStarted. Results of activities
 * started for a result are handed back by the test with receiveResult, and asynchronous loads are
 * awaited with waitFor polling a condition.
 */
package com.elvirio.teamgo.view.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.AgeCalculator;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.PhotowallActivity;
import com.elvirio.teamgo.view.activity.account.SchoolVerifyActivity;
import com.elvirio.teamgo.view.activity.message.ChatActivity;
import com.elvirio.teamgo.view.activity.message.FriendsNotificationActivity;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;
import com.elvirio.teamgo.widget.MyFragmentTabHost;
import com.elvirio.teamgo.widget.Sidebar;
import com.yvbqixpgh.nucblq.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ProfileJobsTest extends AppTestCase {

    /**
     * Reads the current text of a TextView looked up by id, for screens whose views are not
     * exposed as fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the image view's drawable was created from, as recorded by the
     * Robolectric shadow, so icons can be compared with R.drawable constants.
     */
    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Signs in and opens my profile from my summary on the Me tab. */
    private UserProfileActivity myProfile(String phone) throws Exception {
        // The Me tab is index 4 and its fragment is tagged 我. The fragment may not exist right
        // after the tab switch, so the lookup waits for it.
        final MainActivity main = signIn(phone);
        ((MyFragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("我") != null);
        // The summary row is the avatar's parent view. Clicking it starts the profile screen,
        // which is then built from that started intent.
        View summary = (View) main.getSupportFragmentManager().findFragmentByTag("我").getView()
                .findViewById(R.id.avatar).getParent();
        summary.performClick();
        final UserProfileActivity profile = launch(UserProfileActivity.class, nextStarted());
        // An empty ID field means the profile has not loaded yet. Returning earlier would make the
        // callers' field assertions race the load.
        waitFor(() -> profile.tgidView.getText().length() > 0);
        return profile;
    }

    private static MyFriendsActivity myFriends(MainActivity main) throws Exception {
        // Calls the click handler directly with a null view and then builds whatever activity it
        // started.
        main.click_to_friends(null);
        return launch(MyFriendsActivity.class, nextStarted());
    }

    private static AddFriendsActivity addFriends(MyFriendsActivity friends) throws Exception {
        // The right-hand title button of the friends screen opens the add-friends search.
        friends.click_right(null);
        return launch(AddFriendsActivity.class, nextStarted());
    }

    private static void search(AddFriendsActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.edit_note)).setText(keyword);
        // search reads its keyword from edit_note, so the text is set first.
        screen.search(null);
    }

    /** Finds the user by keyword and opens the first result's profile. */
    private static OtherUserProfileActivity profileOf(AddFriendsActivity screen, String keyword) throws Exception {
        search(screen, keyword);
        final ListView results = (ListView) screen.findViewById(R.id.search_result);
        // Results arrive asynchronously. getView(0, null, results) builds a fresh row for the
        // first result, whose rl view carries the click that opens the profile.
        waitFor(() -> results.getAdapter().getCount() > 0);
        results.getAdapter().getView(0, null, results).findViewById(R.id.rl).performClick();
        final OtherUserProfileActivity profile = launch(OtherUserProfileActivity.class, nextStarted());
        // user is filled once the other user's profile has loaded, so callers can read its views
        // straight away.
        waitFor(() -> profile.user != null);
        return profile;
    }

    @Test
    public void myProfileShowsMyDetailsAndPhotoWall() throws Exception {
        // register returns the token used to authenticate later api calls. As the first user
        // registered, 小明 is expected to show ID 1, as asserted below.
        String ming = register("13800000001", "小明");
        // images is a JSON array string of two URLs, which becomes the two-cell photo grid checked
        // below.
        api("/api/profile/update/", ming, "signature", "爱打球", "grade", "大二", "major", "数学",
                "avatar", server + "/a.jpg", "images", "[\"" + server + "/p1.jpg\",\"" + server + "/p2.jpg\"]");
        UserProfileActivity profile = myProfile("13800000001");

        assertEquals("小明", profile.nicknameView.getText().toString());
        assertEquals("1", profile.tgidView.getText().toString());
        assertEquals("爱打球", profile.signatureView.getText().toString());
        assertEquals("大二", profile.gradeView.getText().toString());
        assertEquals("数学", profile.majorView.getText().toString());
        assertEquals("未认证", profile.schoolView.getText().toString());
        // The age is computed with the same AgeCalculator from the birthday the test expects, so
        // the check holds on any run date. 2000-05-01 falls in the 金牛座 range of April 20 to May
        // 20.
        assertEquals("" + AgeCalculator.getAge("2000-05-01"), profile.ageView.getText().toString());
        assertEquals("金牛座", profile.constellationView.getText().toString());
        assertEquals(R.drawable.icon_male, drawable(profile.sexIcon));
        assertEquals(2, profile.imageGrid.getAdapter().getCount());
        // The loaded profile is also written to UserStore, so the signature set on the server
        // shows up there.
        assertEquals("爱打球", UserStore.getUser(RuntimeEnvironment.getApplication()).signature);

        // Tapping the avatar opens the photo wall with the avatar URL first in photo_list.
        profile.avatarView.performClick();
        Intent wall = nextStarted();
        assertEquals(PhotowallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals(server + "/a.jpg", wall.getStringArrayListExtra("photo_list").get(0));
    }

    @Test
    public void editProfileSavesEveryFieldAndReloadsTheProfile() throws Exception {
        String ming = register("13800000001", "小明");
        // Seeds a school name with coordinates. The verify screen below is expected to show 清华大学
        // at the device's position.
        api("/api/profile/update_school/", ming, "school_check", "0", "school_name", "清华大学",
                "longitude", "116.4074", "latitude", "39.9042");
        UserProfileActivity profile = myProfile("13800000001");
        profile.click_to_edit_profile(null);
        // The edit screen is started for a result with request code 8. forEdit keeps the intent so
        // the edit result can be fed back to the profile at the end.
        ShadowActivity.IntentForResult forEdit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(8, forEdit.requestCode);
        final CreateProfileActivity edit = launch(CreateProfileActivity.class, forEdit.intent);
        waitFor(() -> edit.user != null);
        assertEquals("小明", edit.nicknameEdit.getText().toString());
        edit.nicknameEdit.setText("明明");
        edit.signatureEdit.setText("爱下棋");
        edit.gradeEdit.setText("大三");
        edit.majorEdit.setText("物理");

        // Gender is picked in a separate menu activity. Only its result code is passed back, with
        // no data intent.
        edit.choose_gender(null);
        Intent forGender = shadowOf(edit).getNextStartedActivityForResult().intent;
        GenderContextMenu menu = launch(GenderContextMenu.class, forGender);
        menu.girl(null);
        shadowOf(edit).receiveResult(forGender, shadowOf(menu).getResultCode(), null);
        assertEquals("女", edit.genderView.getText().toString());

        edit.click_set_birthday(null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2000, picker.getDatePicker().getYear());
        // DatePicker months are zero-based, so (1999, 2, 7) is 7 March 1999. It is shown as
        // 1999-03-07 and later read as 双鱼座.
        picker.updateDate(1999, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> edit.birthdayView.getText().toString().equals("1999-03-07"));

        // The avatar is picked, cropped by the system's crop screen into its output file, then uploaded.
        edit.avatar_update(null);
        Intent forAvatar = shadowOf(edit).getNextStartedActivityForResult().intent;
        // pickedPhotos builds a picker result naming the file in SELECTED_PHOTOS. Receiving it
        // makes the screen start the crop intent.
        Intent picked = pickedPhotos("avatar.jpg");
        shadowOf(edit).receiveResult(forAvatar, Activity.RESULT_OK, picked);
        Intent forCrop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", forCrop.getAction());
        Uri output = forCrop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs under Robolectric, so the test writes the picked file to the crop's
        // EXTRA_OUTPUT path itself before reporting success. The screen then uploads that file.
        Files.copy(new File(picked.getStringArrayListExtra("SELECTED_PHOTOS").get(0)).toPath(),
                new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(edit).receiveResult(forCrop, Activity.RESULT_OK, null);
        // The upload has finished once the avatar holds a URL under the image host's user_image
        // path.
        waitFor(() -> edit.user.avatar.startsWith("http://pic.images.example/user_image/"));

        edit.choose_pic(null);
        Intent forPhotos = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The photo picker is asked for at most 8 photos.
        assertEquals(8, forPhotos.getIntExtra("MAX_COUNT", 0));
        shadowOf(edit).receiveResult(forPhotos, Activity.RESULT_OK, pickedPhotos("p1.jpg", "p2.jpg"));
        waitFor(() -> edit.selectedPhotos.size() == 2);
        // The grid shows one more cell than the two chosen photos, while the reloaded profile grid
        // below counts only the two.
        assertEquals(3, edit.imageGrid.getAdapter().getCount());

        // School (A6): the verify screen recognises the school at the device's position.
        edit.edit_school(null);
        Intent forSchool = shadowOf(edit).getNextStartedActivityForResult().intent;
        final SchoolVerifyActivity verify = launch(SchoolVerifyActivity.class, forSchool);
        waitFor(() -> text(verify, R.id.school).equals("清华大学"));
        verify.click_update(null);
        // settle lets the verify screen finish its update before its result code and intent are
        // read.
        settle();
        shadowOf(edit).receiveResult(forSchool, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals("清华大学", edit.schoolView.getText().toString());

        // The title bar's right text acts as the save button.
        edit.onClick(edit.findViewById(R.id.rightText));
        waitFor(edit::isFinishing);
        assertEquals("编辑资料成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("明明", UserStore.getUser(RuntimeEnvironment.getApplication()).getNick());

        // Delivering RESULT_OK for the earlier request makes the profile reload. Every field and
        // the sex icon then reflect the saved edit.
        shadowOf(profile).receiveResult(forEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> profile.nicknameView.getText().toString().equals("明明"));
        assertEquals("爱下棋", profile.signatureView.getText().toString());
        assertEquals("大三", profile.gradeView.getText().toString());
        assertEquals("物理", profile.majorView.getText().toString());
        assertEquals("清华大学", profile.schoolView.getText().toString());
        assertEquals("双鱼座", profile.constellationView.getText().toString());
        assertEquals(R.drawable.icon_female, drawable(profile.sexIcon));
        assertEquals(2, profile.imageGrid.getAdapter().getCount());
        // The uploaded avatar URL also ends up in the stored user.
        assertEquals(edit.user.avatar, UserStore.getUser(RuntimeEnvironment.getApplication()).avatar);
    }

    @Test
    public void editProfileNeedsANicknameAndStaysOpenWhenSavingFails() throws Exception {
        register("13800000001", "小明");
        UserProfileActivity profile = myProfile("13800000001");
        profile.click_to_edit_profile(null);
        final CreateProfileActivity edit = launch(CreateProfileActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent);
        waitFor(() -> edit.user != null);

        // Validation runs before any request, so an empty nickname only raises a toast.
        edit.nicknameEdit.setText("");
        edit.onClick(edit.findViewById(R.id.rightText));
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());

        edit.nicknameEdit.setText("明明");
        // Points the server property at port 1 on the loopback address so the save request fails.
        // The screen must toast, stay open and dismiss its progress dialog.
        System.setProperty("teamgo.server", "http://127.0.0.1:1");
        edit.onClick(edit.findViewById(R.id.rightText));
        waitFor(() -> "编辑资料失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertFalse(edit.progressDialog.isShowing());
        // with its profile not loaded, save does nothing
        CreateProfileActivity unloaded = launch(CreateProfileActivity.class, edit.getIntent());
        settle();
        unloaded.nicknameEdit.setText("明明");
        unloaded.onClick(unloaded.findViewById(R.id.rightText));
        assertFalse(unloaded.isFinishing());
    }

    @Test
    public void findPeopleByIdOrNickname() throws Exception {
        String ming = register("13800000001", "小明");
        // 小红 sends a request to user 1 and 小明 accepts user 2's request, so the two are friends
        // before the search.
        api("/api/friends/request/create/1/", register("13800000002", "小红"));
        api("/api/friends/request/accept/2/", ming);
        final AddFriendsActivity screen = addFriends(myFriends(signIn("13800000001")));
        final ListView results = (ListView) screen.findViewById(R.id.search_result);
        final View noResult = screen.findViewById(R.id.no_result);

        // An empty keyword only toasts, and no search runs.
        search(screen, "");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        search(screen, "没有这个人");
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        search(screen, "红");
        // 红 matches 小红 by part of her nickname. Her row shows her school as not verified and a
        // visible is_friend mark, since they are friends.
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() == 1);
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("小红", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("未认证", ((TextView) row.findViewById(R.id.school)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.is_friend).getVisibility());
        // Searching for 2 finds 小红 by her ID.
        search(screen, "2");
        waitFor(() -> ((UserModel) results.getAdapter().getItem(0)).getNick().equals("小红"));

        results.getAdapter().getView(0, null, results).findViewById(R.id.rl).performClick();
        Intent open = nextStarted();
        assertEquals(OtherUserProfileActivity.class.getName(), open.getComponent().getClassName());
        // The profile intent carries the user ID as an int extra named user.
        assertEquals(2, open.getIntExtra("user", 0));
    }

    @Test
    public void otherProfileShowsPhotosTribesAndSendsAFriendRequest() throws Exception {
        register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        // The tribe id is read from the data object of the create response and used to post a news
        // item with two images into that tribe.
        int chess = api("/api/group/create/", hong, "name", "象棋", "content", "", "logo_url", server + "/logo.png",
                "permission", "0", "category", "运动", "label", "0").getJSONObject("data").getInt("id");
        api("/api/news/create/", hong, "group_id", "" + chess, "content", "下棋",
                "images", "[\"" + server + "/n1.jpg\",\"" + server + "/n2.jpg\"]");
        final OtherUserProfileActivity profile = profileOf(addFriends(myFriends(signIn("13800000001"))), "小红");

        assertEquals("小红", profile.nameView.getText().toString());
        assertEquals("2", profile.tgidView.getText().toString());
        // Two news images make the second thumbnail visible and leave the third hidden.
        assertEquals(View.VISIBLE, profile.news2View.getVisibility());
        assertEquals(View.GONE, profile.news3View.getVisibility());
        assertEquals(1, profile.groupList.getAdapter().getCount());
        assertEquals("添加好友", profile.actionButton.getText().toString());
        profile.groupList.getAdapter().getView(0, null, profile.groupList).findViewById(R.id.frame).performClick();
        assertEquals(TribeDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The user-news link passes the user ID as a string extra named uid.
        profile.click_to_user_news(null);
        assertEquals("2", nextStarted().getStringExtra("uid"));

        // The button changes its text and becomes unclickable at once. relationState reaches 3
        // only after the request completes, and the server then reports is_friend 2 when 小红 views
        // user 1.
        profile.actionButton.performClick();
        assertEquals("已申请", profile.actionButton.getText().toString());
        assertFalse(profile.actionButton.isClickable());
        waitFor(() -> profile.relationState == 3);
        assertEquals(2, api("/api/profile/1/", hong).getJSONObject("data").getInt("is_friend"));
    }

    /** 好友通知, opened from the 消息 tab, once it lists the one request. */
    private static ListView friendNotices(MainActivity main) throws Exception {
        // The 消息 tab is index 3. Waiting for its fragment to be visible ensures its list view
        // exists before it is read.
        MyFragmentTabHost tabs = (MyFragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(3);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("消息") != null
                && main.getSupportFragmentManager().findFragmentByTag("消息").isVisible());
        ListView conversations = (ListView) main.getSupportFragmentManager().findFragmentByTag("消息")
                .getView().findViewById(R.id.list);
        // performItemClick with a null view runs the list's item-click listener for position 0,
        // which is expected to open the friend notifications.
        conversations.performItemClick(null, 0, 0);
        final FriendsNotificationActivity notices = launch(FriendsNotificationActivity.class, nextStarted());
        final ListView list = (ListView) notices.findViewById(R.id.listview);
        // Returns only once exactly one notification has loaded.
        waitFor(() -> list.getAdapter().getCount() == 1);
        return list;
    }

    @Test
    public void acceptARequestOnTheProfileThenMessageTheFriend() throws Exception {
        register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        // 小红 requests 小明 without an acceptance, so her profile offers to accept.
        api("/api/friends/request/create/1/", hong);
        MainActivity main = signIn("13800000001");
        // 好友通知 offers to accept (and reads the friends the chat helper holds); the profile accepts
        ListView notices = friendNotices(main);
        assertEquals("接受", ((TextView) notices.getAdapter().getView(0, null, notices).findViewById(R.id.friends_btn)).getText().toString());
        MyFriendsActivity friends = myFriends(main);
        final OtherUserProfileActivity profile = profileOf(addFriends(friends), "小红");
        assertEquals("接受请求", profile.actionButton.getText().toString());

        // Accepting changes the button to send a message and stores the new friend locally, where
        // the friends list reads it.
        profile.actionButton.performClick();
        waitFor(() -> "成为好友啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送消息", profile.actionButton.getText().toString());
        waitFor(() -> UserDao.getUser("2") != null);
        // Back on my friends, the new friend is listed.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(friends);
        assertEquals("小红", friends.friendAdapter.getContact(0).getNick());

        // A second tap, now that they are friends, opens the chat with 小红's ID as userId.
        profile.actionButton.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("userId"));
        // the chat's title names the new friend at once
        assertEquals("小红", ((TextView) launch(ChatActivity.class, chat).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void acceptARequestFromTheFriendNotifications() throws Exception {
        register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        api("/api/friends/request/create/1/", hong);
        ListView list = friendNotices(signIn("13800000001"));
        View row = list.getAdapter().getView(0, null, list);
        final TextView button = (TextView) row.findViewById(R.id.friends_btn);
        assertEquals("接受", button.getText().toString());
        // After the tap, the row text turns to 已接受 and the server lists user 1 among 小红's friends.
        button.performClick();
        waitFor(() -> button.getText().toString().equals("已接受"));
        waitFor(() -> UserDao.getUser("2") != null);
        JSONArray hongsFriends = api("/api/friends/list/", hong).getJSONArray("data");
        assertEquals("1", hongsFriends.getJSONObject(0).getJSONObject("profile").getString("user"));
    }

    @Test
    public void myFriendsAreSortedByInitialWithTheSidebar() throws Exception {
        String ming = register("13800000001", "小明");
        String[] names = {"张三", "李四", "Alice"};
        // Registers friends with phones 13800000010 to 13800000012. As users 2, 3 and 4 in
        // registration order, each one's request to user 1 is accepted by ID i + 2.
        for (int i = 0; i < names.length; i++) {
            api("/api/friends/request/create/1/", register("1380000001" + i, names[i]));
            api("/api/friends/request/accept/" + (i + 2) + "/", ming);
        }
        MainActivity main = signIn("13800000001");
        // Friends reach the local UserDao after sign-in and the friends screen reads from there,
        // so all three must be stored first.
        waitFor(() -> UserDao.getUserList().size() == 3);
        MyFriendsActivity friends = myFriends(main);

        assertEquals(3, friends.friendAdapter.getCount());
        // The order Alice, 李四, 张三 follows the initials A, L and Z.
        assertEquals("Alice", friends.friendAdapter.getContact(0).getNick());
        assertEquals("李四", friends.friendAdapter.getContact(1).getNick());
        assertEquals("张三", friends.friendAdapter.getContact(2).getNick());

        final ListView list = (ListView) friends.findViewById(R.id.list);
        Sidebar sidebar = (Sidebar) friends.findViewById(R.id.sidebar);
        // The touch lands at 25.5/27 of the sidebar's height, halfway through the 26th of 27 equal
        // bands. The test expects the list to jump to 张三 at position 2.
        float z = sidebar.getHeight() * 25.5f / 27;
        sidebar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, z, 0));
        assertEquals(2, list.getSelectedItemPosition());

        // 张三 was registered first in the loop, so as user 2 his row opens a profile with user
        // extra 2.
        list.getAdapter().getView(2, null, list).findViewById(R.id.rl).performClick();
        Intent open = nextStarted();
        assertEquals(OtherUserProfileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("user", 0));
    }
}
