/*
 * Tests the tribe screen's news feed end to end against the backend. The helpers create users,
 * tribes and posts through api calls, sign a user in, and open the tribe from the first card of
 * the main feed. The tests then drive each activity through Robolectric shadows. A started
 * activity's result never reaches its starter on its own here: every test hands it back with
 * receiveResult, using the same intent and result code the child set. The first test covers likes
 * and the owner's pin, unpin and delete. The second covers posting, including refused sends and
 * photo removal.
 */
package com.elvirio.teamgo.view.activity.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.actnews.CreateNewsActivity;
import com.elvirio.teamgo.view.activity.actnews.NewsContextMenu;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** News jobs on the tribe screen: its feed's likes, admin delete, pin and unpin, and posting to it. */
public class TribeNewsJobsTest extends AppTestCase {

    /**
     * Posts text with an empty image array as the token's user and returns the new post's id from
     * the reply's data object.
     */
    private int post(String token, int tribe, String content) throws Exception {
        return api("/api/news/create/", token, "group_id", "" + tribe, "content", content, "images", "[]")
                .getJSONObject("data").getInt("id");
    }

    /**
     * Reads the like count from the server with no token. Tests poll it through waitFor to prove a
     * like reached the server and not only the row.
     */
    private int likes(int news) throws Exception {
        return api("/api/news/" + news + "/exist/", null).getJSONObject("data").getInt("likes_count");
    }

    /** Signs in, waits for the main feed and opens the tribe named on its first card. */
    private TribeDetailActivity openTribe(String phone, int feedSize) throws Exception {
        signIn(phone);
        final ZrcListView feed = MainActivity.mainFragment.newsFragment.newsListView;
        // feedSize must match the real count exactly, or this waits for a count that never comes.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() == feedSize);
        // Tapping the tribe name on card 0 starts TribeDetailActivity, and nextStarted supplies
        // that intent.
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.tribe_name).performClick();
        final TribeDetailActivity tribe = launch(TribeDetailActivity.class, nextStarted());
        // Also waiting for a non-negative myRank means the tribe's own details have loaded, not
        // just its feed.
        waitFor(() -> tribe.newsFragment.newsList != null && tribe.newsFragment.newsList.size() == feedSize
                && tribe.tribe.myRank >= 0);
        return tribe;
    }

    /**
     * The id must name a TextView under view, or the cast throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the news menu as the user would, and hands its result to the detail screen. */
    private static void menu(NewsDetailActivity detail, String choice, int entry, int result) throws Exception {
        // A null view stands in for the menu button's tap, which starts NewsContextMenu for a
        // result.
        detail.NewsMenu(null);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        NewsContextMenu menu = launch(NewsContextMenu.class, intent);
        // The entry must be visible to this user, so a menu that hides the action fails here
        // rather than silently.
        assertEquals(View.VISIBLE, menu.findViewById(entry).getVisibility());
        // The handler is called by reflection, so choice must be the exact name of a public method
        // taking a View, or getMethod throws.
        NewsContextMenu.class.getMethod(choice, View.class).invoke(menu, (View) null);
        // Each action sets its own code: 24 pins, 25 unpins and 23 deletes, as the callers pass
        // them.
        assertEquals(result, shadowOf(menu).getResultCode());
        // The menu's result goes back to the detail screen as though the menu had closed.
        shadowOf(detail).receiveResult(intent, result, null);
    }

    @Test
    public void likeInTheTribeFeedAndAdminPinsUnpinsAndDeletes() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        // The tribe is created by ming, who later pins and deletes. hong only joins and posts.
        int ball = api("/api/group/create/", ming, "name", "篮球", "content", "", "logo_url", "", "permission", "0",
                "category", "运动", "label", "0").getJSONObject("data").getInt("id");
        api("/api/group/" + ball + "/join/", hong);
        // first is posted before second, so the feed lists second ahead of first until pinning
        // changes that.
        int first = post(hong, ball, "一");
        int second = post(hong, ball, "二");
        TribeDetailActivity tribe = openTribe("13800000001", 2);
        TribeNewsFragment feed = tribe.newsFragment;

        // Adapter positions run one ahead of newsList. Position 1 is newsList[0], the newer post
        // second, which the like checks below confirm.
        View row = feed.newsAdapter.getView(1, null, feed.listView);
        row.findViewById(R.id.like_icon_frame).performClick();
        // The row's count and the local like record change at once, before the server has
        // answered.
        assertEquals("1", text(row, R.id.praisenum));
        assertTrue(NewsLikeDao.isLiked(second));
        // The server count is polled separately, since it lags the row.
        waitFor(() -> likes(second) == 1);
        row.findViewById(R.id.like_icon_frame).performClick();
        assertEquals("0", text(row, R.id.praisenum));
        assertFalse(NewsLikeDao.isLiked(second));
        waitFor(() -> likes(second) == 0);

        // Position 2 is newsList[1], the older post first.
        feed.newsAdapter.getView(2, null, feed.listView).findViewById(R.id.rl).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(tribe).getNextStartedActivityForResult();
        // The feed starts the detail screen with request code 29.
        assertEquals(29, opened.requestCode);
        NewsDetailActivity detail = launch(NewsDetailActivity.class, opened.intent);
        // the menu reads the news that the detail's existence check answers with
        settle();
        menu(detail, "top_news", R.id.top, 24);
        ZrcListView comments = (ZrcListView) detail.findViewById(R.id.listview);
        View header = comments.getAdapter().getView(0, null, comments);
        assertEquals(View.VISIBLE, header.findViewById(R.id.top_news_label).getVisibility());
        // The feed does not reload itself after a pin, so refresh fetches it again. The pinned
        // first then leads, ahead of the newer second.
        feed.listView.refresh();
        waitFor(() -> feed.newsList.size() == 2 && ((TribeInfo) feed.newsList.get(0)).id == first);
        menu(detail, "untop_news", R.id.untop, 25);
        feed.listView.refresh();
        // Unpinned, the order falls back to newest first.
        waitFor(() -> feed.newsList.size() == 2 && ((TribeInfo) feed.newsList.get(0)).id == second);

        // Delete opens a confirmation dialog instead of acting at once.
        menu(detail, "delete_news", R.id.delete, 23);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定行使群主权力删除这条动态吗?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // The detail's result intent and code 23 go to the tribe screen. The feed is then checked
        // right away, with no wait.
        shadowOf(tribe).receiveResult(opened.intent, 23, shadowOf(detail).getResultIntent());
        assertEquals(1, feed.newsList.size());
        assertEquals(second, ((TribeInfo) feed.newsList.get(0)).id);

        // pinning a post that is gone meanwhile is refused
        feed.newsAdapter.getView(1, null, feed.listView).findViewById(R.id.rl).performClick();
        detail = launch(NewsDetailActivity.class, shadowOf(tribe).getNextStartedActivityForResult().intent);
        // hong deletes the post on the server while its detail screen is still open, so the menu
        // still offers pinning.
        api("/api/news/" + second + "/delete/", hong);
        menu(detail, "top_news", R.id.top, 24);
        waitFor(() -> "该动态已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void postToTheOpenTribe() throws Exception {
        String ming = register("13800000001", "小明");
        int ball = api("/api/group/create/", ming, "name", "篮球", "content", "", "logo_url", "", "permission", "0",
                "category", "运动", "label", "0").getJSONObject("data").getInt("id");
        post(ming, ball, "一");
        TribeDetailActivity tribe = openTribe("13800000001", 1);

        // Publishing starts CreateNewsActivity with request code 9.
        tribe.findViewById(R.id.publish_news).performClick();
        ShadowActivity.IntentForResult started = shadowOf(tribe).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        CreateNewsActivity create = launch(CreateNewsActivity.class, started.intent);
        assertEquals("篮球", text(create.getWindow().getDecorView(), R.id.tribe_name));
        View send = create.findViewById(R.id.rightText);
        // Sending with neither text nor photos is refused with a toast.
        send.performClick();
        assertEquals("请输入文字或添加图片", ShadowToast.getTextOfLatestToast());

        create.choose_pic(null);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        // The picker is asked for at most 9 photos.
        assertEquals(9, picker.getIntExtra("MAX_COUNT", 0));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, pickedPhotos("court.jpg", "net.jpg"));
        GridView grid = (GridView) create.findViewById(R.id.image_gridview);
        // Two picked photos give three grid cells, one more than the photos.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // a tap on the second photo offers to remove it, and removing takes that one
        Object first = grid.getAdapter().getItem(0);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult remove = shadowOf(create).getNextStartedActivityForResult();
        // A photo tap starts a screen with request code 15. Answering with code 16 removes the
        // photo.
        assertEquals(15, remove.requestCode);
        shadowOf(create).receiveResult(remove.intent, 16, null);
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 is unchanged, so the photo removed was the tapped second one and not the first.
        assertEquals(first, grid.getAdapter().getItem(0));
        ((EditText) create.findViewById(R.id.content)).setText("部落里发");
        // a refused post says why and keeps the draft
        String token = TokenStore.getToken(create);
        // An unknown token makes the server refuse the post. The real token is kept to restore
        // afterwards.
        TokenStore.saveToken(create, "expired");
        send.performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the refusal, so the text and photos survive for the retry.
        assertFalse(create.isFinishing());
        TokenStore.saveToken(create, token);
        send.performClick();
        waitFor(create::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A successful post finishes the screen with code 102, which the tribe screen receives
        // below.
        assertEquals(102, shadowOf(create).getResultCode());

        shadowOf(tribe).receiveResult(started.intent, 102, shadowOf(create).getResultIntent());
        // The new post lands at index 0, ahead of the older one.
        waitFor(() -> tribe.newsFragment.newsList.size() == 2);
        TribeInfo posted = (TribeInfo) tribe.newsFragment.newsList.get(0);
        assertEquals("部落里发", posted.content);
        // The stored image is a server URL, not the local file, so the photo was uploaded before
        // the post was sent.
        assertTrue(new JSONArray(posted.images).getString(0).startsWith("http://pic.groupapp.example/user_image/"));
    }
}
