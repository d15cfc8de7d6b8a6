/*
 * Drives the column screen through Robolectric and checks that each kind of row (notice, subNews,
 * comments, singleSpecial) starts NewsDetailActivity with the expected fileID and isQuick extras.
 * Each test builds a ColumnScreen from a JSON rows array, taps views found by id or by child
 * position, and reads the started intent back through opened(). The static isOpeningDetail flag is
 * shared state, so it is reset before every test, and the backend's HTTP server is stopped after
 * each one. Main-looper time is advanced by hand so the marquee and banner timers fire without
 * real waiting.
 */
package com.callatix.tieling.subscribe.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callatix.tieling.R;
import com.callatix.tieling.cardslideview.CardSlideView;
import com.callatix.tieling.common.ReadRecordUtils;
import com.callatix.tieling.home.ui.newsFragments.NewsViewPagerFragment;
import com.callatix.tieling.newsdetail.NewsDetailActivity;
import com.callatix.tieling.widget.XMarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import start.Run;

/** The rows that open a news item: the job, then the slot, json-to-map and read-record rules. */
@RunWith(RobolectricTestRunner.class)
public class NewsRowsTest {
    /**
     * A comments row with two items, fileIDs 51 and 52, both in column 7; two tests reuse it.
     */
    static final String COMMENTS = "{'rowType':'comments','data':[{'fileID':51,'title':'t51','content':'c51','columnID':7},"
            + "{'fileID':52,'title':'t52','content':'c52','columnID':7}]}";
    ColumnScreen screen;

    @Before
    public void reset() {
        // The field is static, so a true left by rowsOpenTheirNewsItems would otherwise carry into
        // the next test and hide whether the tap set it.
        NewsViewPagerFragment.isOpeningDetail = false;
    }

    @After
    public void stop() {
        // Shuts down the screen's HTTP server and clears the server.baseUrl system property, so
        // the next test's backend starts on its own port.
        screen.backend.stop();
    }

    /**
     * Item fileIDs are "3" followed by the index, so notices(3) gives 31, 32 and 33 with titles n1
     * to n3, all under column 3.
     */
    static String notices(int count) {
        StringBuilder sb = new StringBuilder("{'rowType':'notice','data':{'columnID':3,'columnName':'公告','list':[");
        for (int i = 1; i <= count; i++) sb.append(i > 1 ? "," : "").append("{'fileID':3").append(i).append(",'title':'n").append(i).append("'}");
        return sb.append("]}}").toString();
    }

    static void advance(long millis) {
        // Runs the main looper's tasks due within millis of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The news detail screen opened last: its fileID and isQuick. */
    String opened() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen in turn.
        Intent next = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // A missing extra prints as null, so "42 null" means the row sent no isQuick at all.
        return next.getStringExtra("fileID") + " " + next.getStringExtra("isQuick");
    }

    @Test
    public void rowsOpenTheirNewsItems() throws Exception {
        // Row positions: notices at 0, subNews at 1, comments at 2, singleSpecial at 3.
        screen = new ColumnScreen("[" + notices(3) + ",{'rowType':'subNews','data':[{'fileID':41,'title':'a'},{'fileID':42,'title':'b'}]},"
                + COMMENTS + ",{'rowType':'singleSpecial','data':{'recArticles':[{'fileID':61,'title':'s61','columnName':'专题'},{'fileID':62,'title':'s62'}]}}]");
        XMarqueeView marquee = screen.row(0).findViewById(R.id.notice_marquee);
        marquee.getCurrentView().performClick();
        assertEquals("31 true", opened());
        ((ViewGroup) screen.row(0).findViewById(R.id.notice_list)).getChildAt(1).performClick();
        assertEquals("32 true", opened());
        screen.row(0).findViewById(R.id.notice_quick_3).performClick();
        assertEquals("33 true", opened());
        // 4 * 3000 + 500 = 12500 ms of looper time; the marquee is then expected on child 1, not
        // still on child 0.
        advance(4 * 3000 + 500);
        assertEquals("past its round, restarted by its callback", 1, marquee.getDisplayedChild());

        ((ViewGroup) screen.row(1)).getChildAt(1).performClick();
        assertEquals("42 null", opened());

        ViewFlipper flipper = screen.row(2).findViewById(R.id.rec_comments_flipper_1);
        // Shows the second comment first, so a correct tap opens 52 rather than 51.
        flipper.setDisplayedChild(1);
        flipper.performClick();
        assertEquals("52 null", opened());
        assertTrue(NewsViewPagerFragment.isOpeningDetail);
        assertTrue(ReadRecordUtils.isRead(screen.activity, 52));

        CardSlideView banner = screen.row(3).findViewById(R.id.banner_view);
        banner.getCurrentView().performClick();
        assertEquals("61 null", opened());
        assertTrue(ReadRecordUtils.isRead(screen.activity, 61));
        // With the banner tapped, another 3000 ms is expected to leave it on child 0, so its
        // auto-advance must have stopped.
        advance(3000);
        assertEquals("the banner stopped", 0, banner.getDisplayedChild());
    }

    @Test
    public void quickSlotsOpenTheirFixedNoticesAndHideWithoutOne() throws Exception {
        screen = new ColumnScreen("[" + notices(2) + "]");
        screen.row(0).findViewById(R.id.notice_quick_1).performClick();
        assertEquals("31 true", opened());
        screen.row(0).findViewById(R.id.notice_quick_2).performClick();
        assertEquals("32 true", opened());
        // With only two notices, the third quick slot has nothing to open and is expected to be
        // hidden.
        assertEquals(View.GONE, screen.row(0).findViewById(R.id.notice_quick_3).getVisibility());
    }

    @Test
    public void aReadCommentStaysGreyOnTheDevice() throws Exception {
        screen = new ColumnScreen("[" + COMMENTS + "]");
        screen.row(0).performClick();
        // Only consumes and checks the started intent; its fileID and isQuick are not the point
        // here.
        opened();
        int grey = screen.activity.getResources().getColor(R.color.text_color_999);
        // Polled for up to 5000 ms because the row is expected to redraw as read after the tap,
        // not within it.
        assertTrue("redrawn as read", Run.until(() -> ((TextView) ((ViewGroup) screen.row(0)).getChildAt(0)).getCurrentTextColor() == grey, 5000));
        // The second screen gets a fresh backend with the same rows, so a grey title can only come
        // from the read record kept on the device.
        screen.backend.stop();
        screen = new ColumnScreen("[" + COMMENTS + "]");
        ViewGroup again = (ViewGroup) screen.row(0);
        assertEquals(grey, ((TextView) again.getChildAt(0)).getCurrentTextColor());
        // Only the title turns grey; the content line keeps the sub_text colour.
        assertEquals(screen.activity.getResources().getColor(R.color.sub_text), ((TextView) again.getChildAt(1)).getCurrentTextColor());
    }
}
