package com.callatix.tieling.subscribe.adapter;

import static com.callatix.tieling.subscribe.adapter.NewsRowsTest.advance;
import static com.callatix.tieling.subscribe.adapter.NewsRowsTest.row;
import static com.callatix.tieling.subscribe.adapter.NewsRowsTest.start;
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

@RunWith(RobolectricTestRunner.class)
public class BigNewsTest {
    static final String ARTICLES = "{\"articles\":{\"72\":{\"title\":\"B\",\"videos\":[{\"videoUrl\":\"{base}video/b.mp4\"}]},"
            + "\"73\":{\"title\":\"C\"},\"74\":{\"title\":\"D\",\"videos\":[]}}}";
    static final String ACCOUNT = "{\"uid\":1001,\"mobile\":\"13800000000\",\"uType\":1}";
    Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    static String big(int id, String videoUrl) {
        return "{\"rowType\":\"big\",\"fileID\":" + id + ",\"title\":\"t" + id + "\",\"videoUrl\":\"" + videoUrl
                + "\",\"contentUrl\":\"{base}article?id=" + id + "\",\"type\":\"1\",\"publishTime\":\"2024-05-01\"}";
    }

    static VideoView player(View row) {
        return row.findViewById(R.id.news_item_big_player);
    }

    @Test
    public void aTapPlaysTheRowsVideoAndReportsTheView() throws Exception {
        backend = Run.backend(ARTICLES);
        Run.signIn(ACCOUNT);
        NewsColumnListActivity activity = start(backend, "[" + big(71, "{base}video/a.mp4") + "," + big(72, "") + "]");
        View rowA = row(activity, 0);
        rowA.findViewById(R.id.news_item_big_top_view).performClick();
        assertEquals(backend.baseUrl() + "video/a.mp4", shadowOf(player(rowA)).getVideoPath());
        assertEquals(View.GONE, rowA.findViewById(R.id.news_item_big_top_view).getVisibility());

        View rowB = row(activity, 1);
        rowB.findViewById(R.id.news_item_big_top_view2).performClick();
        assertTrue("played from the article page", Run.until(() -> shadowOf(player(rowB)).getVideoPath() != null, 5000));
        assertEquals(backend.baseUrl() + "video/b.mp4", shadowOf(player(rowB)).getVideoPath());
        assertEquals("the first player released", ShadowVideoView.STOP, shadowOf(player(rowA)).getCurrentVideoState());
        assertEquals(View.GONE, player(rowA).getVisibility());
        assertEquals(View.VISIBLE, rowA.findViewById(R.id.news_item_big_top_view).getVisibility());

        assertTrue(Run.until(() -> backend.requests("/api/analytics/upload").size() == 2
                && backend.requests("/api/statistics/report").size() == 2, 5000));
        for (Backend.Request upload : backend.requests("/api/analytics/upload")) {
            Map<String, String> p = upload.params;
            assertEquals("1001", p.get("account_id"));
            assertTrue(p.get("page_url").endsWith("/news_detail?newsid=" + p.get("news_id") + "_tlfb"));
            assertEquals("tieling", p.get("organization_id"));
        }
        assertEquals("1001", backend.requests("/api/statistics/report").get(0).params.get("uid"));
    }

    @Test
    public void aPageWithoutAVideoPlaysNothing() throws Exception {
        backend = Run.backend(ARTICLES);
        NewsColumnListActivity activity = start(backend, "[" + big(73, "") + "," + big(74, "") + "]");
        row(activity, 0).findViewById(R.id.news_item_big_top_view).performClick();
        row(activity, 1).findViewById(R.id.news_item_big_top_view).performClick();
        assertTrue(Run.until(() -> backend.requests("/api/article").size() == 2, 5000));
        Run.until(() -> false, 500);
        assertNull(shadowOf(player(row(activity, 0))).getVideoPath());
        assertNull(shadowOf(player(row(activity, 1))).getVideoPath());
    }

    @Test
    public void aReadIsReportedOnceAndOnlyWhenSignedIn() throws Exception {
        backend = Run.backend(ARTICLES);
        NewsColumnListActivity activity = start(backend, "[" + big(71, "{base}a.mp4") + "," + big(75, "{base}b.mp4") + "]");
        row(activity, 1).findViewById(R.id.news_item_big_top_view).performClick();
        Run.signIn(ACCOUNT);
        View cover = row(activity, 0).findViewById(R.id.news_item_big_top_view);
        cover.performClick();
        cover.performClick();
        assertTrue(Run.until(() -> backend.requests("/api/analytics/upload").size() == 3, 5000));
        Run.until(() -> false, 500);
        assertEquals(1, backend.requests("/api/statistics/report").size());
        assertEquals("71", backend.requests("/api/statistics/report").get(0).params.get("id"));
    }

    @Test
    public void eachTapRestartsTheReturnHomeCountdown() throws Exception {
        backend = Run.backend(ARTICLES);
        NewsColumnListActivity activity = start(backend, "[" + big(71, "{base}a.mp4") + "]");
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(activity, NewsColumnListActivity.class);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        View cover = row(activity, 0).findViewById(R.id.news_item_big_top_view);
        cover.performClick();
        advance(40_000);
        cover.performClick();
        advance(40_000);
        assertNull("the first countdown was cancelled", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        advance(21_000);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsColumnListActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
