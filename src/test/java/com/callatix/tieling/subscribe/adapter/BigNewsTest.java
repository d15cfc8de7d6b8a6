/*
 * Tests of the big video row in the column screen that ColumnScreen builds. The start helper turns
 * "id url" strings into big rows, and ARTICLES seeds article pages 72 to 74. A tap on a row's
 * cover plays either the row's own video URL or the first video on its article page. Only one
 * player runs at a time, and each tap sends an analytics upload. A statistics report goes out once
 * per read, and only when the user is signed in. Each tap also restarts a countdown that returns
 * to NewsColumnListActivity, with time moved by NewsRowsTest.advance.
 */
package com.callatix.tieling.subscribe.adapter;

import static com.callatix.tieling.subscribe.adapter.NewsRowsTest.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import backend.Backend;

import com.callatix.tieling.R;
import com.callatix.tieling.home.ui.newsFragments.NewsColumnListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;
import java.util.Map;

import start.Run;

/** The big-news video row: the job, then page parsing, the read report and the countdown. */
@RunWith(RobolectricTestRunner.class)
public class BigNewsTest {
    /**
     * Article 72 has one video, 73 has no videos key and 74 has an empty list. As
     * aTapPlaysTheRowsVideoAndReportsTheView shows, '{base}video/b.mp4' is played as
     * backend.baseUrl() + "video/b.mp4".
     */
    static final String ARTICLES = "'articles':{'72':{'title':'B','videos':[{'videoUrl':'{base}video/b.mp4'}]},'73':{'title':'C'},'74':{'title':'D','videos':[]}},";
    ColumnScreen screen;
    Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /** The column screen with big rows: "id videoUrl" each, the article page at {base}article?id=id. */
    View start(String... rows) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String row : rows) {
            // A space is appended before splitting so every row splits the same way. split drops
            // trailing empty strings, so "72 " gives ["72"] (length 1) and an empty videoUrl,
            // while "71 {base}a.mp4 " gives two parts.
            String[] idUrl = (row + " ").split(" ");
            // The first row opens the array with '[' and later rows with ','. Each row's
            // contentUrl points at the article with the same id.
            sb.append(sb.length() == 0 ? "[" : ",").append("{'rowType':'big','fileID':").append(idUrl[0]).append(",'title':'t").append(idUrl[0])
                    .append("','videoUrl':'").append(idUrl.length > 1 ? idUrl[1] : "").append("','contentUrl':'{base}article?id=").append(idUrl[0]).append("','type':'1'}");
        }
        screen = new ColumnScreen(sb + "]", ARTICLES);
        // The backend is kept in a field so stop() can end it after each test.
        backend = screen.backend;
        return screen.row(0);
    }

    static VideoView player(View row) {
        return row.findViewById(R.id.news_item_big_player);
    }

    @Test
    public void aTapPlaysTheRowsVideoAndReportsTheView() throws Exception {
        // Signing in first makes every report carry uid 1001.
        Run.signIn(SubscribeFollowTest.ACCOUNT);
        View rowA = start("71 {base}video/a.mp4", "72");
        // A tap on the cover plays the row's own URL and hides the cover.
        rowA.findViewById(R.id.news_item_big_top_view).performClick();
        assertEquals(backend.baseUrl() + "video/a.mp4", shadowOf(player(rowA)).getVideoPath());
        assertEquals(View.GONE, rowA.findViewById(R.id.news_item_big_top_view).getVisibility());

        View rowB = screen.row(1);
        // Row B has no URL of its own, so its video comes from article 72's page; this row is
        // tapped through news_item_big_top_view2.
        rowB.findViewById(R.id.news_item_big_top_view2).performClick();
        assertTrue("played from the article page", Run.until(() -> shadowOf(player(rowB)).getVideoPath() != null, 5000));
        assertEquals(backend.baseUrl() + "video/b.mp4", shadowOf(player(rowB)).getVideoPath());
        // Starting B's player stops A's, hides A's player and shows A's cover again.
        assertEquals("the first player released", ShadowVideoView.STOP, shadowOf(player(rowA)).getCurrentVideoState());
        assertEquals(View.GONE, player(rowA).getVisibility());
        assertEquals(View.VISIBLE, rowA.findViewById(R.id.news_item_big_top_view).getVisibility());

        // Each played row must give one analytics upload and one statistics report, two of each.
        assertTrue(Run.until(() -> backend.requests("/api/analytics/upload").size() == 2
                && backend.requests("/api/statistics/report").size() == 2, 5000));
        for (Backend.Request upload : backend.requests("/api/analytics/upload")) {
            Map<String, String> p = upload.params;
            assertEquals("1001", p.get("account_id"));
            // page_url must end in the row's own news_id followed by "_tlfb".
            assertTrue(p.get("page_url").endsWith("/news_detail?newsid=" + p.get("news_id") + "_tlfb"));
            assertEquals("tieling", p.get("organization_id"));
        }
        assertEquals("1001", backend.requests("/api/statistics/report").get(0).params.get("uid"));
    }

    @Test
    public void aPageWithoutAVideoPlaysNothing() throws Exception {
        // Article 73 has no videos key and 74 an empty list, so neither tap may set a video path.
        start("73", "74").findViewById(R.id.news_item_big_top_view).performClick();
        screen.row(1).findViewById(R.id.news_item_big_top_view).performClick();
        assertTrue(Run.until(() -> backend.requests("/api/article").size() == 2, 5000));
        // The extra 500 ms after both article fetches lets a late play show up before the null
        // checks.
        Run.until(() -> false, 500);
        assertNull(shadowOf(player(screen.row(0))).getVideoPath());
        assertNull(shadowOf(player(screen.row(1))).getVideoPath());
    }

    @Test
    public void aReadIsReportedOnceAndOnlyWhenSignedIn() throws Exception {
        View cover = start("71 {base}a.mp4", "75 {base}b.mp4").findViewById(R.id.news_item_big_top_view);
        // This tap on row 75 happens before sign-in.
        screen.row(1).findViewById(R.id.news_item_big_top_view).performClick();
        Run.signIn(SubscribeFollowTest.ACCOUNT);
        cover.performClick();
        cover.performClick();
        // Every tap uploads, three in all, but only the first signed-in tap on row 71 is reported;
        // the signed-out tap and the repeat tap report nothing.
        assertTrue(Run.until(() -> backend.requests("/api/analytics/upload").size() == 3, 5000));
        Run.until(() -> false, 500);
        assertEquals(1, backend.requests("/api/statistics/report").size());
        assertEquals("71", backend.requests("/api/statistics/report").get(0).params.get("id"));
    }

    @Test
    public void eachTapRestartsTheReturnHomeCountdown() throws Exception {
        View cover = start("71 {base}a.mp4").findViewById(R.id.news_item_big_top_view);
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(screen.activity, NewsColumnListActivity.class);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
        // The activity manager is set to report one app task whose base activity is
        // NewsColumnListActivity before any tap.
        shadowOf((ActivityManager) screen.activity.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        cover.performClick();
        advance(40_000);
        cover.performClick();
        // 80 s after the first tap but only 40 s after the second, nothing has started, so the
        // second tap cancelled the first countdown.
        advance(40_000);
        assertNull("the first countdown was cancelled", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 61 s after the second tap, the home screen is started with FLAG_ACTIVITY_CLEAR_TOP, so
        // the countdown ends between 40 and 61 s.
        advance(21_000);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsColumnListActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
