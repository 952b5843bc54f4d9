/*
 * Checks ZrcListView's paging and pull-to-refresh on the "my activities" screen. The test creates
 * 30 activities through the API and opens the screen, which first shows 25. Scrolling to the last
 * row loads the remaining 5. Synthetic touch events then pull the list down to reload the first
 * page. The token and tribe fields are set at the start of the test, and createActivity needs
 * both.
 */
package com.elvirio.teamgo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elvirio.teamgo.AppTestCase;
import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.view.activity.MainActivity;
import com.elvirio.teamgo.view.activity.actnews.MyActActivity;
import com.yvbqixpgh.nucblq.R;

import org.junit.Test;

import java.time.Duration;

/** Pull-to-refresh and load-more of the list, on the "my activities" screen that uses it. */
public class ZrcListViewTest extends AppTestCase {
    private String token;
    private String tribe;

    /**
     * Creates an activity in the tribe as the token's user, with no limit, place, date, content or
     * image.
     */
    private void createActivity(String title) throws Exception {
        api("/api/activity/create/", token, "group_id", tribe, "title", title, "participant_limit", "0", "place", "",
                "activity_date", "", "content", "", "img", "");
    }

    private static String title(ZrcListView list, int position) {
        // The list's items are UserInfo objects, so the cast fails for any other item.
        return ((UserInfo) list.getItemAtPosition(position)).title;
    }

    private static void scrollTo(ZrcListView list, int position) {
        list.setSelection(position);
        // Idling the main looper for 100 ms lets the scroll callbacks run, which is what starts a
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(ZrcListView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event lands at x 100. It goes straight to onTouchEvent, skipping touch dispatch.
        list.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void pullRefreshesAndTheLastRowLoadsMore() throws Exception {
        token = register("13800000021", "小明");
        tribe = api("/api/group/create/", token, "name", "跑团", "content", "", "logo_url", "", "permission", "0",
                "category", "运动", "label", "0").getJSONObject("data").getString("id");
        // 30 activities make one page of 25 plus a short page of 5.
        for (int i = 0; i < 30; i++) {
            createActivity("活动" + i);
        }
        MainActivity main = signIn("13800000021");
        main.click_to_my_act(null);
        MyActActivity screen = launch(MyActActivity.class, nextStarted());
        ZrcListView list = (ZrcListView) screen.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 25);

        // the last row coming into view loads the older ones; a short batch ends loading more
        scrollTo(list, 24);
        waitFor(() -> list.getCount() == 30);
        // The oldest activity comes last, so the list runs newest first.
        assertEquals("活动0", title(list, 29));
        scrollTo(list, 29);
        // The short second page ended loading more, so reaching row 29 starts no further load.
        assertFalse(list.isLoadingMore);

        // pulling down by more than a row at the top reloads the first page
        createActivity("新活动");
        scrollTo(list, 0);
        touch(list, MotionEvent.ACTION_DOWN, 100);
        // The pull goes from y 100 to 300, a 200 px drag at the top of the list.
        touch(list, MotionEvent.ACTION_MOVE, 101);
        touch(list, MotionEvent.ACTION_MOVE, 300);
        touch(list, MotionEvent.ACTION_UP, 300);
        // The count falls back to 25, showing the list was replaced by a fresh first page, with
        // the newest activity first.
        waitFor(() -> list.getCount() == 25 && "新活动".equals(title(list, 0)));
    }
}
