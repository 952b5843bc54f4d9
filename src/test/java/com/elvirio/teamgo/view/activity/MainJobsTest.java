/*
 * Drives MainActivity and its settings screen through the backend: tab switching and the unread
 * badge, pages shown again on revisits, the Me tab's refresh on resume, sending feedback, and the
 * update check with its download. Accounts, friendships, groups and posts are created through
 * api() before signIn opens the main screen. The helpers then select tabs and wait for their
 * fragments. Work that finishes on other threads is checked with waitFor on the visible result,
 * such as a text, a toast or a dialog. The update test points the "teamgo.server" property at an
 * unreachable address to cause failures, and points it back to the server afterwards.
 */
package com.elvirio.teamgo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.view.activity.actnews.CreateActNewsActivity;
import com.elvirio.teamgo.view.activity.message.MessageFragment;
import com.elvirio.teamgo.view.activity.tribe.DiscoverFragment;
import com.elvirio.teamgo.widget.MyFragmentTabHost;
import com.yvbqixpgh.nucblq.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MainJobsTest extends AppTestCase {

    /**
     * Selects a tab, waits until the fragment under that tab's tag is attached and visible, then
     * returns it; the tag is read after the switch, so it names the new tab.
     */
    private static Fragment tab(MainActivity main, int index) throws Exception {
        final MyFragmentTabHost tabHost = (MyFragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(index);
        final String tag = tabHost.getCurrentTabTag();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a text view under this view shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /**
     * Settings is opened from the Me tab (index 4); the SettingActivity is launched from the
     * intent that main started.
     */
    private static SettingActivity settings(MainActivity main) throws Exception {
        tab(main, 4);
        main.click_to_settings(null);
        return launch(SettingActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchPagesBadgeCountsAndStartCachesFriendsAndTribes() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        // The request and acceptance make the two accounts friends, which is why one friend is
        // cached after sign-in.
        api("/api/friends/request/create/1/", hong);
        api("/api/friends/request/accept/2/", ming);
        api("/api/group/create/", ming, "name", "篮球", "content", "", "logo_url", server + "/logo.png", "permission", "0",
                "category", "运动", "label", "0");
        MainActivity main = signIn("13800000001");
        // Starting the main screen caches friends and tribes in the background, so the test waits
        // for both counts.
        waitFor(() -> UserDao.getUserList().size() == 1 && TribeDao.getTribes().size() == 1);

        assertTrue(tab(main, 0) instanceof MainFragment);
        assertTrue(tab(main, 1) instanceof DiscoverFragment);
        ((MyFragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        assertEquals(CreateActNewsActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(tab(main, 3) instanceof MessageFragment);

        // The friend request waits as one unread notification; a chat message makes two.
        final TextView badge = (TextView) shadowOf(shadowOf((TabHost) main.findViewById(android.R.id.tabhost))
                .getSpecByTag("消息")).getIndicatorAsView().findViewById(R.id.unread_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("2");
        message.setReceipt("1");
        message.addBody(new TextMessageBody("你好"));
        // Delivering a message from the friend adds a second unread item, and the badge changes to
        // "2" on its own.
        EMChatManager.getInstance().deliverMessage(message);
        waitFor(() -> badge.getText().toString().equals("2"));
        assertTrue(tab(main, 4) instanceof MeFragment);
    }

    @Test
    public void tabsVisitedBeforeShowTheirPagesAgain() throws Exception {
        String ming = register("13800000001", "小明");
        int tribe = api("/api/group/create/", ming, "name", "篮球", "content", "", "logo_url", server + "/logo.png",
                "permission", "0", "category", "运动", "label", "0").getJSONObject("data").getInt("id");
        api("/api/news/create/", ming, "group_id", "" + tribe, "content", "打球去", "images", "[]");
        // the discover page recommends the tribes that the user is not in
        api("/api/group/create/", register("13800000002", "小红"), "name", "足球", "content", "", "logo_url",
                server + "/logo.png", "permission", "0", "category", "运动", "label", "0");
        MainActivity main = signIn("13800000001");
        // Parallel arrays: each tab index is paired with a text that its page must show. Tabs 0
        // and 4 come up twice, so a page created before must show its content again.
        int[] tabs = { 0, 4, 0, 1, 4 };
        String[] texts = { "打球去", "小明", "打球去", "足球", "小明" };
        for (int i = 0; i < tabs.length; i++) {
            final View page = tab(main, tabs[i]).getView();
            final String text = texts[i];
            waitFor(() -> shows(page, text));
        }
    }

    @Test
    public void meTabShowsMySummaryAndRefreshesItOnResume() throws Exception {
        String ming = register("13800000001", "小明");
        MainActivity main = signIn("13800000001");
        final View me = tab(main, 4).getView();
        assertEquals("小明", text(me, R.id.name));
        // A user who has not verified a school sees "未认证" in the school field.
        assertEquals("未认证", text(me, R.id.school));

        // The school is first submitted with a location and then marked as checked, so the Me tab
        // should show it as verified.
        api("/api/profile/update_school/", ming, "school_check", "0", "school_name", "清华大学",
                "longitude", "116.3", "latitude", "40.0");
        api("/api/profile/update_school/", ming, "school_check", "1", "school", "1");
        api("/api/profile/update/", ming, "nickname", "明明");
        // Analytics run on pause and resume as well (I8).
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        // The new nick and school appear only after the resume triggers a reload.
        waitFor(() -> text(me, R.id.name).equals("明明") && text(me, R.id.school).equals("清华大学"));
    }

    @Test
    public void feedbackIsSentFromSettings() throws Exception {
        register("13800000001", "小明");
        SettingActivity settings = settings(signIn("13800000001"));
        settings.click_to_feedback(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The feedback dialog's custom view is the text field.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText("很好用");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The thank-you toast appears once the server has accepted the feedback.
        waitFor(() -> "谢谢你的反馈！".equals(ShadowToast.getTextOfLatestToast()));
        // Analytics run on pause and resume of every screen (I8).
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(settings);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(settings);
    }

    /** Checks for an update and gives the dialog that offers it. */
    private static AlertDialog offer(SettingActivity settings) throws Exception {
        // The dialog that is latest before the click is remembered, so the wait ends only when the
        // update check has shown a new one.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        settings.click_to_update(null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateCheckSaysLatestOrOffersDownloadAndInstall() throws Exception {
        register("13800000001", "小明");
        SettingActivity settings = settings(signIn("13800000001"));
        // With no release on the server, the check reports that this is already the latest
        // version.
        settings.click_to_update(null);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing answers at port 1 on the local machine, so the check fails and the failure toast
        // appears.
        System.setProperty("teamgo.server", "http://127.0.0.1:1");
        settings.click_to_update(null);
        waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("teamgo.server", server);

        byte[] apk = "new build".getBytes("UTF-8");
        // A release is published with these bytes; from now on each check offers an update.
        backend.release(1000, apk);
        final AlertDialog later = offer(settings);
        // The negative button only closes the offer.
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !later.isShowing());
        // External storage is not mounted yet, so accepting the offer gives the SD-card toast
        // instead of a download.
        offer(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "SD卡不可用，请插入SD卡".equals(ShadowToast.getTextOfLatestToast()));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AlertDialog update = offer(settings);
        // The server is switched after the offer has come, so the offer succeeds and the download
        // then fails; the progress dialog must be closed after the failure.
        System.setProperty("teamgo.server", "http://127.0.0.1:1");
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.progressDialog.isShowing());
        System.setProperty("teamgo.server", server);
        offer(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The successful download starts the installer with the APK MIME type. The progress equals
        // the full byte count, and update.apk in external storage holds exactly the released
        // bytes.
        Intent install = nextStarted();
        ProgressDialog progress = settings.progressDialog;
        assertEquals("正在下载", shadowOf(progress).getTitle());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.length, progress.getProgress());
        assertEquals("new build", new String(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "update.apk").toPath()), "UTF-8"));
    }
}
