/*
 * Exercises the news screens end to end under Robolectric: the feed, news detail with comments,
 * likes, the context menus, the photo viewer and publishing. Each test sets up accounts, tribes,
 * posts, likes and comments through the server API, signs in, and then acts on real views. Feed
 * rows are checked by asking the adapter for a fresh row view (card). Screens opened for result
 * are launched from the shadow's started queue. Menu answers go back to the detail as result codes
 * through receiveResult, which is how the detail and the feed react. Asynchronous loads are
 * awaited with waitFor and by idling the main looper.
 */
package com.elvirio.teamgo.view.activity.actnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.db.NewsLikeDao;
import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.CommentItem;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.PhotowallActivity;
import com.elvirio.teamgo.view.activity.PhotowallContextMenu;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yvbqixpgh.nucblq.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

/** The news feed, news details, comments, likes, photos and publishing news (JOBS.md B, C1, I3, I6). */
public class NewsJobsTest extends AppTestCase {

    /**
     * Creates a tribe with an empty description and logo and returns its id.
     */
    private int tribe(String token, String name) throws Exception {
        return api("/api/group/create/", token, "name", name, "content", "", "logo_url", "", "permission", "0",
                "category", "运动", "label", "0").getJSONObject("data").getInt("id");
    }

    /**
     * Posts news to a tribe and returns the news id. images is a JSON array string of URLs, or
     * "[]" for none.
     */
    private int post(String token, int tribe, String content, String images) throws Exception {
        return api("/api/news/create/", token, "group_id", "" + tribe, "content", content, "images", images)
                .getJSONObject("data").getInt("id");
    }

    /**
     * Reads the server's like count for a news item without a token, so tests can wait for a like
     * or unlike to reach the server.
     */
    private int likes(int news) throws Exception {
        return api("/api/news/" + news + "/exist/", null).getJSONObject("data").getInt("likes_count");
    }

    /** The main feed of a signed-in user, once it shows this many items. */
    private static NewsFragment feed(final int size) throws Exception {
        // mainFragment and its newsList can still be null right after sign-in, so the wait checks
        // both before comparing the size.
        waitFor(() -> MainActivity.mainFragment != null && MainActivity.mainFragment.newsFragment.newsList != null
                && MainActivity.mainFragment.newsFragment.newsList.size() == size);
        return MainActivity.mainFragment.newsFragment;
    }

    private static TribeInfo item(NewsFragment feed, int position) {
        return (TribeInfo) feed.newsList.get(position);
    }

    private static View card(NewsFragment feed, int position) {
        // Builds a new row view with no recycled view, so it shows the item's current data. Clicks
        // on it act on that view, not on a row already on screen.
        return feed.newsAdapter.getView(position, null, feed.newsListView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the card and opens the news detail that the tap starts. */
    private static NewsDetailActivity open(Activity from, View card) throws Exception {
        card.findViewById(R.id.rl).performClick();
        // The tap starts the detail for result, so its intent comes from the for-result queue and
        // not from nextStarted.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        final NewsDetailActivity detail = launch(NewsDetailActivity.class, intent);
        // The detail counts as ready once its adapter has rows and no load more is running; settle
        // then lets the remaining posted work finish.
        waitFor(() -> detail.listView.getAdapter().getCount() > 0 && !detail.listView.isLoadingMore);
        settle();
        return detail;
    }

    private static NewsContextMenu menu(NewsDetailActivity detail) throws Exception {
        // NewsMenu starts the news context menu for result, and the menu is launched by hand from
        // that intent.
        detail.NewsMenu(null);
        return launch(NewsContextMenu.class, shadowOf(detail).getNextStartedActivityForResult().intent);
    }

    /** Picks delete in the author's news menu and confirms it; gives the result the detail screen closes with. */
    private static Intent delete(NewsDetailActivity detail, NewsContextMenu menu) throws Exception {
        assertEquals(View.VISIBLE, menu.deleteButton.getVisibility());
        menu.delete_news(null);
        // The menu's result code is passed back to the detail, which answers with the confirm
        // dialog; no result data is needed.
        shadowOf(detail).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这条动态吗?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // Code 23 is the detail's deleted result. The returned intent is what the feed or the
        // my-news list uses to drop the row.
        assertEquals(23, shadowOf(detail).getResultCode());
        return shadowOf(detail).getResultIntent();
    }

    @Test
    public void feedShowsCardsRefreshesLoadsMoreAndSwitchesLists() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        // Setting a school for the author makes it appear on the card, as checked below.
        api("/api/profile/update_school/", ming, "school_check", "0", "school_name", "北大", "longitude", "0",
                "latitude", "0");
        int ball = tribe(ming, "篮球");
        int chess = tribe(hong, "象棋");
        for (int i = 0; i < 25; i++) {
            post(ming, ball, "第" + i + "条", "[]");
        }
        int liked = post(hong, chess, "象棋动态", "[]");
        // The pinned post has one emoji tag and two image URLs; it is the one row 0 must show,
        // with the top label.
        int pinned = post(ming, ball, "你好[:ee_1]", "[\"http://pic.eventapp.example/a\",\"http://pic.eventapp.example/b\"]");
        api("/api/news/" + pinned + "/top/", ming);
        api("/api/news/" + liked + "/like/", ming);
        MainActivity main = signIn("13800000001");

        // 27 posts exist, so the first page holds 25. Row 0 is the pinned post, and row 1, the
        // chess post liked above, shows 1 like.
        NewsFragment feed = feed(25);
        View card = card(feed, 0);
        assertEquals("小明", text(card, R.id.name));
        assertEquals("北大", text(card, R.id.school));
        assertEquals("篮球", text(card, R.id.tribe_name));
        assertEquals("0", text(card, R.id.praisenum));
        assertEquals("0", text(card, R.id.commentnum));
        assertFalse(text(card, R.id.timediff).isEmpty());
        assertEquals(View.VISIBLE, card.findViewById(R.id.top_news_label).getVisibility());
        Spanned content = (Spanned) ((TextView) card.findViewById(R.id.content)).getText();
        // The [:ee_1] tag must render as exactly one ImageSpan, not stay as text.
        assertEquals(1, content.getSpans(0, content.length(), ImageSpan.class).length);
        assertEquals(2, ((GridView) card.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals("1", text(card(feed, 1), R.id.praisenum));

        // Selecting row 24, the last on the page, loads the remaining 2 rows, and the oldest post,
        // 第0条, ends up at index 26.
        failLoadMore(feed.newsListView, false);
        feed.newsListView.setSelection(24);
        feed(27);
        assertEquals("第0条", item(feed, 26).content);

        post(hong, chess, "新的", "[]");
        // Refresh reloads the first page instead of appending. After a 28th post the list again
        // holds 25, with the new post first.
        feed.newsListView.refresh();
        waitFor(() -> "新的".equals(item(feed, 0).content));
        assertEquals(25, feed.newsList.size());

        View title = MainActivity.mainFragment.getView().findViewById(R.id.rightText);
        // The title opens a popup for switching lists. Its hot entry puts the only liked post,
        // 象棋动态, first and renames the title 热门. Its groups entry lists the pinned post first.
        title.performClick();
        assertTrue(MainActivity.mainFragment.feedPopup.isShowing());
        MainActivity.mainFragment.feedPopup.getContentView().findViewById(R.id.hot).performClick();
        waitFor(() -> "象棋动态".equals(item(feed, 0).content));
        assertEquals("热门", ((TextView) title).getText().toString());
        title.performClick();
        MainActivity.mainFragment.feedPopup.getContentView().findViewById(R.id.groups).performClick();
        waitFor(() -> "你好[:ee_1]".equals(item(feed, 0).content));
        // Every row in the groups list must belong to 篮球, the signed-in user's only tribe.
        for (Object news : feed.newsList) {
            assertEquals("篮球", ((TribeInfo) news).tribe.name);
        }
    }

    @Test
    public void detailShowsCommentsAndClosesWhenDeleted() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        int ball = tribe(ming, "篮球");
        int id = post(ming, ball, "周末打球", "[]");
        // Another account writes 27 comments. The first page shows 25, and selecting row 25 loads
        // the last 2.
        for (int i = 0; i < 27; i++) {
            api("/api/news/" + id + "/comment/", hong, "content", "评论" + i, "reply", "-1");
        }
        MainActivity main = signIn("13800000001");
        NewsFragment feed = feed(1);
        NewsDetailActivity detail = open(main, card(feed, 0));
        waitFor(() -> detail.comments.size() == 25);
        View header = detail.newsAdapter.getView(0, null, detail.listView);
        assertEquals("周末打球", text(header, R.id.content));
        assertEquals("27", text(header, R.id.commentnum));
        detail.listView.setSelection(25);
        waitFor(() -> detail.comments.size() == 27);
        // Row 27 is comment index 26 because row 0 is the news header, so the newest comment,
        // 评论26, comes last.
        assertEquals("评论26", text(detail.newsAdapter.getView(27, null, detail.listView), R.id.content));

        api("/api/news/" + id + "/delete/", ming);
        // Relaunching with the same intent after the server delete makes the detail finish itself
        // with 该动态已删除.
        NewsDetailActivity gone = launch(NewsDetailActivity.class, detail.getIntent());
        waitFor(gone::isFinishing);
        assertEquals("该动态已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAndUnlikeFromFeedAndDetailKeepLocalStore() throws Exception {
        String ming = register("13800000001", "小明");
        int ball = tribe(ming, "篮球");
        // second is the newer post, so it is row 0 and first is row 1.
        int first = post(ming, ball, "一", "[]");
        int second = post(ming, ball, "二", "[]");
        api("/api/news/" + first + "/like/", ming);
        MainActivity main = signIn("13800000001");
        NewsFragment feed = feed(2);

        View card = card(feed, 0);
        // Tapping like updates the count and the local like store at once, before the server
        // answers, so the test waits for the server count separately.
        card.findViewById(R.id.like_icon_frame).performClick();
        assertEquals("1", text(card, R.id.praisenum));
        assertTrue(NewsLikeDao.isLiked(second));
        waitFor(() -> likes(second) == 1);
        TribeInfo before = item(feed, 0);
        feed.newsListView.refresh();
        // Refresh swaps in new item objects, so waiting for a different instance at row 0 waits
        // for the reload. The reloaded item must still be marked liked.
        waitFor(() -> item(feed, 0) != before);
        assertTrue(item(feed, 0).liked);
        card = card(feed, 0);
        card.findViewById(R.id.like_icon_frame).performClick();
        assertEquals("0", text(card, R.id.praisenum));
        assertFalse(NewsLikeDao.isLiked(second));
        waitFor(() -> likes(second) == 0);

        // liked elsewhere: the server refuses, the count goes back
        card = card(feed, 1);
        card.findViewById(R.id.like_icon_frame).performClick();
        // Here the tap first shows 2, and after the refusal the count must fall back to 1 with
        // 你已经赞过了 as the latest toast.
        assertEquals("2", text(card, R.id.praisenum));
        View refused = card;
        waitFor(() -> "1".equals(text(refused, R.id.praisenum)));
        assertEquals("你已经赞过了", ShadowToast.getTextOfLatestToast());

        // The same like and unlike are then run from the detail header, row 0 of its adapter, with
        // the same local store and server checks.
        NewsDetailActivity detail = open(main, card(feed, 0));
        View header = detail.newsAdapter.getView(0, null, detail.listView);
        header.findViewById(R.id.like_icon_frame).performClick();
        assertEquals("1", text(header, R.id.praisenum));
        assertTrue(NewsLikeDao.isLiked(second));
        waitFor(() -> likes(second) == 1);
        header.findViewById(R.id.like_icon_frame).performClick();
        assertEquals("0", text(header, R.id.praisenum));
        assertFalse(NewsLikeDao.isLiked(second));
        waitFor(() -> likes(second) == 0);
    }

    @Test
    public void commentReplyToCommenterAndFromReplyNotification() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        int id = post(ming, tribe(ming, "篮球"), "周末打球", "[]");
        // The comment is sent with reply 1 instead of the plain -1 used elsewhere, and the author
        // then finds exactly one entry in the news notifications.
        api("/api/news/" + id + "/comment/", hong, "content", "回复小明: 在吗", "reply", "1");
        MainActivity main = signIn("13800000001");

        com.elvirio.teamgo.view.activity.message.NewsNotificationActivity notices =
                launch(com.elvirio.teamgo.view.activity.message.NewsNotificationActivity.class, new Intent());
        waitFor(() -> notices.newsListView.getAdapter().getCount() == 1);
        View notice = notices.newsListView.getAdapter().getView(0, null, notices.newsListView);
        notice.findViewById(R.id.list_item_layout).performClick();
        NewsDetailActivity detail = launch(NewsDetailActivity.class,
                shadowOf(notices).getNextStartedActivityForResult().intent);
        // Opened from the notification, the input already answers the commenter. The hint reads
        // 回复小红:, and the sent text gets that prefix with replyId 2.
        assertEquals("回复小红:", detail.inputEditText.getHint().toString());
        detail.inputEditText.setText("在");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> detail.comments.size() == 2);
        assertEquals("回复小红: 在", ((CommentItem) detail.comments.get(1)).content);
        assertEquals(2, ((CommentItem) detail.comments.get(1)).replyId);

        // Sending with an empty box only shows a toast.
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // Tapping the header row clears the reply target to -1, so the next comment is a plain
        // one.
        detail.newsAdapter.getView(0, null, detail.listView).findViewById(R.id.rl).performClick();
        assertEquals(-1, detail.replyId);
        detail.inputEditText.setText("好的[:ee_3]");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> detail.comments.size() == 3);
        assertEquals(-1, ((CommentItem) detail.comments.get(2)).replyId);

        // Tapping row 1, the commenter's comment, sets the reply target back to that commenter.
        detail.newsAdapter.getView(1, null, detail.listView).findViewById(R.id.rl).performClick();
        assertEquals("回复小红:", detail.inputEditText.getHint().toString());
        // An unreachable loopback server makes the send fail with 回复失败. The real server is then
        // restored, and the send button must still be clickable so the user can retry.
        System.setProperty("teamgo.server", "http://127.0.0.1:1");
        detail.inputEditText.setText("断网");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "回复失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("teamgo.server", server);
        assertTrue(detail.sendButton.isClickable());
        // Once the news is deleted on the server, sending reports 该动态已删除.
        api("/api/news/" + id + "/delete/", ming);
        detail.inputEditText.setText("晚了");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "该动态已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void authorDeletesNewsAndTheRowLeavesTheFeed() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        int ball = tribe(hong, "篮球");
        // The author posts in a tribe owned by someone else, joined above; row 1 is the older
        // post, 一.
        api("/api/group/" + ball + "/join/", ming);
        int first = post(ming, ball, "一", "[]");
        post(ming, ball, "二", "[]");
        MainActivity main = signIn("13800000001");
        NewsFragment feed = feed(2);
        NewsDetailActivity detail = open(main, card(feed, 1));

        NewsContextMenu menu = menu(detail);
        // In this author's menu, delete is visible while report and top are hidden.
        assertEquals(View.GONE, menu.reportButton.getVisibility());
        assertEquals(View.GONE, menu.topButton.getVisibility());
        // The detail's code 23 result, handed to main, removes the deleted row from the feed and
        // leaves 二.
        shadowOf(main).receiveResult(detail.getIntent(), 23, delete(detail, menu));
        assertEquals(1, feed.newsList.size());
        assertEquals("二", item(feed, 0).content);
        assertEquals(1, api("/api/news/" + first + "/exist/", ming).getInt("status"));
    }

    @Test
    public void reportShareCopyAndDeleteMyComment() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        int id = post(ming, tribe(ming, "篮球"), "周末打球[:ee_2]", "[]");
        int mine = api("/api/news/" + id + "/comment/", hong, "content", "我来", "reply", "-1")
                .getJSONObject("data").getInt("id");
        api("/api/news/" + id + "/comment/", hong, "content", "带球", "reply", "-1");
        MainActivity main = signIn("13800000002");
        NewsDetailActivity detail = open(main, card(feed(1), 0));

        NewsContextMenu menu = menu(detail);
        Intent menuIntent = menu.getIntent();
        // The viewer did not write the news, so delete is hidden. The detail answers code 26,
        // report, with a dialog that asks for a reason.
        assertEquals(View.GONE, menu.deleteButton.getVisibility());
        menu.report_news(null);
        shadowOf(detail).receiveResult(menuIntent, 26, null);
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(reason).getView()).setText("广告");
        reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "感谢举报，我们会尽快查实".equals(ShadowToast.getTextOfLatestToast()));

        // WXAPIFactory here offers an installed flag and a list of sent requests. Codes 27 and 28
        // each send one share, one to a chat and one to the timeline. The finally block restores
        // both so later tests start with the flag off and an empty list.
        WXAPIFactory.setWXAppInstalled(true);
        try {
            shadowOf(detail).receiveResult(menuIntent, 27, null);
            shadowOf(detail).receiveResult(menuIntent, 28, null);
            SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(0);
            SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(1);
            assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
            assertEquals("【篮球】小明发布了动态", chat.message.title);
            // In shared text the emoji tag becomes [表情]. The chat title names the tribe and the
            // author, while the timeline title names the tribe and the content.
            assertEquals("周末打球[表情]", chat.message.description);
            assertTrue(((WXWebpageObject) chat.message.mediaObject).webpageUrl.endsWith("/news_share/" + id + "/"));
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
            assertEquals("【篮球】周末打球[表情]", moments.message.title);
        } finally {
            WXAPIFactory.setWXAppInstalled(false);
            WXAPIFactory.SENT_REQUESTS.clear();
        }

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Activity.CLIPBOARD_SERVICE);
        View header = detail.newsAdapter.getView(0, null, detail.listView);
        // A long press on the news text opens the comment menu without delete. Copy is answered
        // with code 32, and the clipboard receives the raw text with the emoji tag intact.
        header.findViewById(R.id.content).performLongClick();
        CommentContextMenu copyMenu = launch(CommentContextMenu.class,
                shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals(View.GONE, copyMenu.deleteButton.getVisibility());
        copyMenu.copy(null);
        shadowOf(detail).receiveResult(copyMenu.getIntent(), 32, shadowOf(copyMenu).getResultIntent());
        assertEquals("周末打球[:ee_2]", clipboard.getText().toString());

        // Row 2 is the second comment, 带球, written by the viewer, so its menu offers delete. Code
        // 33 removes it locally and leaves 1 comment.
        detail.newsAdapter.getView(2, null, detail.listView).findViewById(R.id.rl).performLongClick();
        CommentContextMenu commentMenu = launch(CommentContextMenu.class,
                shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals(View.VISIBLE, commentMenu.deleteButton.getVisibility());
        commentMenu.copy(null);
        shadowOf(detail).receiveResult(commentMenu.getIntent(), 32, shadowOf(commentMenu).getResultIntent());
        assertEquals("带球", clipboard.getText().toString());
        commentMenu.delete(null);
        shadowOf(detail).receiveResult(commentMenu.getIntent(), 33, shadowOf(commentMenu).getResultIntent());
        assertEquals(1, detail.comments.size());

        // The first comment is deleted on the server beforehand, so deleting it from the menu
        // fails with 删除失败; reopening the news then shows no comments.
        api("/api/news/delete_comment/" + mine + "/", hong);
        detail.newsAdapter.getView(1, null, detail.listView).findViewById(R.id.rl).performLongClick();
        CommentContextMenu gone = launch(CommentContextMenu.class,
                shadowOf(detail).getNextStartedActivityForResult().intent);
        gone.delete(null);
        shadowOf(detail).receiveResult(gone.getIntent(), 33, shadowOf(gone).getResultIntent());
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        NewsDetailActivity again = open(main, card(feed(1), 0));
        assertEquals(0, again.comments.size());
    }

    @Test
    public void myNewsListsOnlyMineAndLosesADeletedRow() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        int ball = tribe(ming, "篮球");
        post(ming, ball, "我的一", "[]");
        post(hong, tribe(hong, "象棋"), "别人的", "[]");
        post(ming, ball, "我的二", "[]");
        MainActivity main = signIn("13800000001");
        // The my-news screen lists only the signed-in author's posts, newest first, under a title
        // built from the nickname.
        main.click_to_my_newsfeed(null);
        UserNewsfeedActivity mine = launch(UserNewsfeedActivity.class, nextStarted());
        assertEquals("小明的动态", ((TextView) mine.findViewById(R.id.title)).getText().toString());
        waitFor(() -> mine.newsList.size() == 2);
        assertEquals("我的二", ((TribeInfo) mine.newsList.get(0)).content);

        NewsDetailActivity detail = open(mine, mine.newsAdapter.getView(0, null, mine.listView));
        // Deleting from a detail opened here and passing code 23 back drops the row from this list
        // as well.
        shadowOf(mine).receiveResult(detail.getIntent(), 23, delete(detail, menu(detail)));
        assertEquals(1, mine.newsList.size());
        assertEquals("我的一", ((TribeInfo) mine.newsList.get(0)).content);
    }

    @Test
    public void photosOpenFullScreenZoomSaveAndComeFromTheSharedCache() throws Exception {
        String ming = register("13800000001", "小明");
        // The bytes are the 40 x 30 photo from pickedPhotos that photo() checks for. They are PUT
        // to the test server's upload path so the first image URL resolves, while the second,
        // lost, is never uploaded.
        byte[] jpeg = Files.readAllBytes(new File(pickedPhotos("court.jpg")
                .getStringArrayListExtra("SELECTED_PHOTOS").get(0)).toPath());
        HttpURLConnection upload = (HttpURLConnection) new URL(server + "/upload/news/court").openConnection();
        upload.setRequestMethod("PUT");
        upload.setDoOutput(true);
        upload.getOutputStream().write(jpeg);
        assertEquals(200, upload.getResponseCode());
        post(ming, tribe(ming, "篮球"), "看图",
                "[\"http://pic.eventapp.example/news/court\",\"http://pic.eventapp.example/news/lost\"]");
        MainActivity main = signIn("13800000001");
        GridView grid = (GridView) card(feed(1), 0).findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        PhotowallActivity wall = launch(PhotowallActivity.class, nextStarted());
        ViewPager pager = (ViewPager) wall.findViewById(R.id.view_pager);
        // Two image URLs give two pages: page 0 has the uploaded photo, and page 1 has no image
        // behind it.
        assertEquals(2, pager.getAdapter().getCount());
        PhotoView large = (PhotoView) pager.getChildAt(0).findViewById(R.id.large);
        ImageView thumb = (ImageView) pager.getChildAt(0).findViewById(R.id.thumb);
        ImageView lost = (ImageView) pager.getChildAt(1).findViewById(R.id.thumb);
        waitFor(() -> {
            // the image loader hands its answers on after a short delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return photo(large) && photo(thumb);
        });
        // The missing image leaves the default placeholder in its thumb.
        assertEquals(R.drawable.pic_default, shadowOf(lost.getDrawable()).getCreatedFromResId());
        ImageView again = new ImageView(wall);
        // A fresh ImageView given the thumb URL must show the photo without any waiting, since the
        // viewer's loads already put it in the shared cache.
        VolleyHelper.loadImage(again, "http://pic.eventapp.example/news/court@!thumb");
        assertTrue(photo(again));

        // Two taps at the same spot 100 ms apart make a double tap, which zooms to the medium
        // scale. The loop idles in 20 ms steps until the scale is within 0.01 of it.
        long t = SystemClock.uptimeMillis();
        large.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        large.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        large.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
        large.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Math.abs(large.getScale() - large.getMediumScale()) < 0.01f;
        });

        t = SystemClock.uptimeMillis();
        // Holding a press for 1 second makes a long press, which starts the photo context menu for
        // result.
        large.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent menuIntent = shadowOf(wall).getNextStartedActivityForResult().intent;
        PhotowallContextMenu menu = launch(PhotowallContextMenu.class, menuIntent);
        menu.save(null);
        shadowOf(wall).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        // Save writes the image into the wanhai folder of external storage. The test waits until
        // the folder holds one file and then checks that the file is not empty.
        File saved = new File(Environment.getExternalStorageDirectory(), "wanhai");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return saved.list() != null && saved.list().length == 1;
        });
        assertTrue(saved.listFiles()[0].length() > 0);
    }

    @Test
    public void publishNewsWithPhotosToARecentTribeAndOpenIt() throws Exception {
        String ming = register("13800000001", "小明");
        String hong = register("13800000002", "小红");
        tribe(ming, "篮球");
        int chess = tribe(hong, "象棋");
        api("/api/group/" + chess + "/join/", ming);
        MainActivity main = signIn("13800000001");
        // Both tribes must be in the local recent list before the user leaves the chess tribe on
        // the server. The chooser then still offers it, but the server refuses the publish.
        waitFor(() -> TribeDao.getRecentTribes().size() == 2);
        api("/api/group/" + chess + "/leave/", ming);

        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Tab 2 starts the create screen for result, and main later receives its result through
        // this same intent.
        Intent createIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        CreateActNewsActivity create = launch(CreateActNewsActivity.class, createIntent);
        CreateNewsFragment form = create.newsFragment;
        create.publish(null);
        // Publishing with neither text nor photos stops at a toast.
        assertEquals("请输入文字或添加图片", ShadowToast.getTextOfLatestToast());

        create.choose_pic(null);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        // The picker allows 9 photos. After 2 are chosen the grid shows 3 cells, and the next
        // picker allows 7, which is 9 minus 2.
        assertEquals(9, picker.getIntExtra("MAX_COUNT", 0));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, pickedPhotos("a.jpg", "b.jpg"));
        waitFor(() -> form.selectedImages.size() == 2);
        assertEquals(3, form.imageGridView.getAdapter().getCount());
        create.choose_pic(null);
        assertEquals(7, shadowOf(create).getNextStartedActivityForResult().intent.getIntExtra("MAX_COUNT", 0));

        form.contentEditText.setText("新动态[:ee_5]");
        create.publish(null);
        // With no tribe chosen, publish opens the tribe chooser and continues once a tribe comes
        // back.
        Intent choose = shadowOf(create).getNextStartedActivityForResult().intent;
        ChooseTribeActivity tribes = launch(ChooseTribeActivity.class, choose);
        pick(tribes, "象棋");
        shadowOf(create).receiveResult(choose, shadowOf(tribes).getResultCode(), shadowOf(tribes).getResultIntent());
        waitFor(() -> "请先加入该部落".equals(ShadowToast.getTextOfLatestToast()));
        // A refused publish keeps the screen open. The user then picks 篮球, which they own, and
        // publishes again.
        assertFalse(create.isFinishing());

        create.choose_tribe(null);
        choose = shadowOf(create).getNextStartedActivityForResult().intent;
        tribes = launch(ChooseTribeActivity.class, choose);
        pick(tribes, "篮球");
        shadowOf(create).receiveResult(choose, shadowOf(tribes).getResultCode(), shadowOf(tribes).getResultIntent());
        create.publish(null);
        waitFor(create::isFinishing);
        // Code 103 is the news result. Handed to main, it opens the new news detail, where both
        // photos now have uploaded URLs.
        assertEquals(103, shadowOf(create).getResultCode());
        shadowOf(main).receiveResult(createIntent, 103, shadowOf(create).getResultIntent());
        NewsDetailActivity detail = launch(NewsDetailActivity.class, nextStarted());
        View header = detail.newsAdapter.getView(0, null, detail.listView);
        assertEquals("篮球", text(header, R.id.tribe_name));
        GridView photos = (GridView) header.findViewById(R.id.gridview);
        assertEquals(2, photos.getAdapter().getCount());
        assertTrue(((String) photos.getAdapter().getItem(0)).startsWith("http://pic.eventapp.example/user_image/"));
        // The feed loaded empty at sign-in and only shows the new post after a refresh.
        NewsFragment feed = feed(0);
        feed.newsListView.refresh();
        feed(1);
    }

    /** Shows the 40 x 30 test photo, not a placeholder. */
    private static boolean photo(ImageView view) {
        // A width of 40 tells the test photo apart from any placeholder drawable.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 40;
    }

    private static void pick(ChooseTribeActivity screen, String name) {
        // Clicks every tribe whose name matches, so if a name appears twice, each of its positions
        // is clicked.
        for (int i = 0; i < screen.tribes.size(); i++) {
            if (((Tribe) screen.tribes.get(i)).name.equals(name)) {
                screen.tribeList.performItemClick(null, i, 0);
            }
        }
    }
}
