package com.callatix.tieling.subscribe.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.callatix.tieling.R;
import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.cardslideview.CardSlideView;
import com.callatix.tieling.common.ReadRecordUtils;
import com.callatix.tieling.home.ui.newsFragments.NewsColumnListActivity;
import com.callatix.tieling.home.ui.newsFragments.NewsViewPagerFragment;
import com.callatix.tieling.newsdetail.NewsDetailActivity;
import com.callatix.tieling.widget.XMarqueeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import start.Run;

@RunWith(RobolectricTestRunner.class)
public class NewsRowsTest {
    static final String COMMENTS = "{\"rowType\":\"comments\",\"data\":[{\"fileID\":51,\"title\":\"t51\",\"content\":\"c51\",\"columnID\":7},"
            + "{\"fileID\":52,\"title\":\"t52\",\"content\":\"c52\",\"columnID\":7}]}";
    Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /** The column screen for column 7 with the given rows, once they show. */
    static NewsColumnListActivity start(Backend backend, String rows) {
        backend.data.add("columns", com.google.gson.JsonParser.parseString("{\"7\":{\"rows\":" + rows + "}}"));
        ExchangeColumnBean column = new ExchangeColumnBean();
        column.columnId = 7;
        column.columnName = "本地";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsColumnListActivity.class).putExtra("column", column);
        NewsColumnListActivity activity = Robolectric.buildActivity(NewsColumnListActivity.class, intent).setup().get();
        assertTrue(Run.until(() -> list(activity).getChildCount() > 0, 5000));
        return activity;
    }

    static RecyclerView list(NewsColumnListActivity activity) {
        return activity.findViewById(R.id.column_list);
    }

    static View row(NewsColumnListActivity activity, int position) {
        list(activity).scrollToPosition(position);
        assertTrue(Run.until(() -> list(activity).findViewHolderForAdapterPosition(position) != null, 5000));
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static String notices(int count) {
        StringBuilder sb = new StringBuilder("{\"rowType\":\"notice\",\"data\":{\"columnID\":3,\"columnName\":\"公告\",\"list\":[");
        for (int i = 1; i <= count; i++) sb.append(i > 1 ? "," : "").append("{\"fileID\":3").append(i).append(",\"title\":\"n").append(i).append("\"}");
        return sb.append("]}}").toString();
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The news detail screen the activity opened last: its fileID and isQuick. */
    static String opened(NewsColumnListActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("fileID") + " " + next.getStringExtra("isQuick");
    }

    @Test
    public void rowsOpenTheirNewsItems() throws Exception {
        backend = Run.backend("{}");
        NewsColumnListActivity activity = start(backend, "[" + notices(3) + ",{\"rowType\":\"subNews\",\"data\":[{\"fileID\":41,\"title\":\"a\"},"
                + "{\"fileID\":42,\"title\":\"b\"}]}," + COMMENTS + ",{\"rowType\":\"singleSpecial\",\"data\":{\"recArticles\":"
                + "[{\"fileID\":61,\"title\":\"s61\",\"columnName\":\"专题\"},{\"fileID\":62,\"title\":\"s62\"}]}}]");
        XMarqueeView marquee = row(activity, 0).findViewById(R.id.notice_marquee);
        marquee.getCurrentView().performClick();
        assertEquals("31 true", opened(activity));
        ((ViewGroup) row(activity, 0).findViewById(R.id.notice_list)).getChildAt(1).performClick();
        assertEquals("32 true", opened(activity));
        row(activity, 0).findViewById(R.id.notice_quick_3).performClick();
        assertEquals("33 true", opened(activity));
        advance(4 * 3000 + 500);
        assertEquals("past its round, restarted by its callback", 1, marquee.getDisplayedChild());

        ((ViewGroup) row(activity, 1)).getChildAt(1).performClick();
        assertEquals("42 null", opened(activity));

        ViewFlipper flipper = row(activity, 2).findViewById(R.id.rec_comments_flipper_1);
        flipper.setDisplayedChild(1);
        flipper.performClick();
        assertEquals("52 null", opened(activity));
        assertTrue(NewsViewPagerFragment.isOpeningDetail);
        assertTrue(ReadRecordUtils.isRead(activity, 52));

        CardSlideView banner = row(activity, 3).findViewById(R.id.banner_view);
        banner.getCurrentView().performClick();
        assertEquals("61 null", opened(activity));
        assertTrue(ReadRecordUtils.isRead(activity, 61));
        advance(3000);
        assertEquals("the banner stopped", 0, banner.getDisplayedChild());
    }

    @Test
    public void quickSlotsOpenTheirFixedNoticesAndHideWithoutOne() throws Exception {
        backend = Run.backend("{}");
        NewsColumnListActivity activity = start(backend, "[" + notices(2) + "]");
        row(activity, 0).findViewById(R.id.notice_quick_1).performClick();
        assertEquals("31 true", opened(activity));
        row(activity, 0).findViewById(R.id.notice_quick_2).performClick();
        assertEquals("32 true", opened(activity));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.notice_quick_3).getVisibility());
    }

    @Test
    public void jsonToMapGivesStringValuesOrNull() throws Exception {
        backend = Run.backend("{}");
        SubAdapter adapter = (SubAdapter) list(start(backend, "[" + notices(1) + "]")).getAdapter();
        HashMap<String, String> map = adapter.jsonToMap("{\"fileID\":12,\"title\":\"t\"}");
        assertEquals("12", map.get("fileID"));
        assertEquals("t", map.get("title"));
        assertNull("not an object: nothing opens", adapter.jsonToMap("[1,2]"));
    }

    @Test
    public void aReadCommentStaysGreyOnTheDevice() throws Exception {
        backend = Run.backend("{}");
        NewsColumnListActivity activity = start(backend, "[" + COMMENTS + "]");
        row(activity, 0).performClick();
        opened(activity);
        int grey = activity.getResources().getColor(R.color.text_color_999);
        assertTrue("redrawn as read", Run.until(() -> ((TextView) ((ViewGroup) row(activity, 0)).getChildAt(0)).getCurrentTextColor() == grey, 5000));
        ViewGroup again = (ViewGroup) row(start(backend, "[" + COMMENTS + "]"), 0);
        assertEquals(grey, ((TextView) again.getChildAt(0)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.sub_text), ((TextView) again.getChildAt(1)).getCurrentTextColor());
    }
}
