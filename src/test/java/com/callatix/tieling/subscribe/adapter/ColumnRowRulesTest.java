/*
 * Tests of the finer rules the column screen's row code follows. Label-overflow flags are written
 * as "true" or "false" into each row's data map by style, long titles are cut to four lines, and a
 * row removed between binding and layout gets no flags written back. Further rules cover taps: the
 * sub-category child, GIF logos, repeat taps, missing column ids and the config's detail style.
 * The last rule is how the life row moves under the ScrollCallback. The 320dp width makes the
 * labels collide, and native graphics give real text measurement.
 */
package com.callatix.tieling.subscribe.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.core.listener.ScrollCallback;
import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;
import com.callatix.tieling.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;
import com.callatix.tieling.subscribe.ui.NewSubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubMoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

import start.Run;

/** The rules the rows' listeners follow: overflowing labels, cut titles, which screen opens, the life row's scroll. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h1200dp")
public class ColumnRowRulesTest {
    /**
     * Repeated twelve times, the title is long enough to need cutting at four lines in a
     * 320dp-wide screen.
     */
    static final String TITLE = "本地发布今冬供暖全面启动".repeat(12);
    ColumnScreen screen;

    @After
    public void stop() {
        screen.backend.stop();
    }

    @Test
    public void overflowingLabelsAreHiddenByStyleAndLongTitlesCut() throws Exception {
        screen = new ColumnScreen("[{'rowType':'news','style':'20','rightTag':'活动','copyright':'" + "铁".repeat(21) + "','readCount':'1.2万','publishTime':'08:30'},"
                + "{'rowType':'news','style':'20','rightTag':'活动','copyright':'" + "铁".repeat(12) + "','readCount':'1.2万','publishTime':'2024年01月01日 08:30'},"
                + "{'rowType':'news','style':'6','title':'降雪','copyright':'" + "铁".repeat(20) + "','readCount':'1.2万','publishTime':'08:30','tag':'热','livingTime':'直播中'},"
                + "{'rowType':'news','style':'6','title':'" + "降".repeat(17) + "','copyright':'" + "铁".repeat(22) + "','livingTime':'直播中'},"
                + "{'rowType':'recSub','title':'" + TITLE + "','data':{'recSubs':[{'columnID':61}]}},"
                + "{'rowType':'recSub','title':'短标题','data':{'recSubs':[{'columnID':61}]}}]");
        // style 20: the read count reaching the right tag takes the publish time with it
        assertRow(0, "overflow_tag_read_count", "true", "overflow_tag_publish_time", "true");
        // The publish-time flag also hides its view.
        assertEquals(View.GONE, news(0).tvNewsItemPublishTime.getVisibility());
        // style 20: only the publish time reaching it hides the read count alone
        assertRow(1, "overflow_tag_read_count", "true", "overflow_tag_publish_time", null);
        // Here the publish time stays visible.
        assertEquals(View.VISIBLE, news(1).tvNewsItemPublishTime.getVisibility());
        // style 6: the publish time past the living time hides the read count, then the tag goes
        assertRow(2, "overflow_tag_read_count", "true", "overflow_tag_publish_time", "false", "overflow_tag_tag", "true",
                "overflow_tag_copy_right", "false", "overflow_tag_living_time", "false");
        // The tag's "true" flag hides its view.
        assertEquals(View.GONE, news(2).tvNewsItemTag.getVisibility());
        // style 6: copyright and title reaching the living time hide the copyright and the living time
        assertRow(3, "overflow_tag_copy_right", "true", "overflow_tag_living_time", "true");
        assertEquals(View.GONE, news(3).tvNewsItemLivingTime.getVisibility());

        TextView title = ((ViewHolderOneSubRecClass$ViewHolderOneSubRec) screen.list.findViewHolderForAdapterPosition(4)).tvNewsItemTitle;
        String shown = title.getText().toString();
        // The cut title fills exactly four lines.
        assertEquals(4, title.getLineCount());
        // The shown text ends with "..." and the part before it is a prefix of TITLE.
        assertTrue(shown, shown.endsWith("...") && TITLE.startsWith(shown.substring(0, shown.length() - 3)));
        assertEquals("短标题", ((ViewHolderOneSubRecClass$ViewHolderOneSubRec) screen.list.findViewHolderForAdapterPosition(5)).tvNewsItemTitle.getText().toString());

        // a row removed after it was bound but before the layout pass is skipped
        HashMap<String, String> row = screen.adapter().dataList.get(0);
        // Row 0 is bound again, then its map and the adapter's list are cleared before the next
        // layout pass.
        screen.adapter().onBindViewHolder(news(0), 0);
        row.clear();
        screen.adapter().dataList.clear();
        screen.list.requestLayout();
        // This waits up to 2000 ms for the requested layout to finish.
        Run.until(() -> !screen.list.isLayoutRequested(), 2000);
        // The cleared map stays empty, so binding wrote no flags back into the removed row.
        assertTrue(row.toString(), row.isEmpty());
    }

    @Test
    public void columnTapsFollowTheirRules() throws Exception {
        // The ranking row's columnID 64 is blanked, and replacing the closing "]}}]" appends a
        // fifth recSub row for column 61.
        screen = new ColumnScreen(ColumnRowsTest.TAPPED_ROWS.replace("'columnID':'64'", "'columnID':''")
                .replace("]}}]", "]}},{'rowType':'recSub','data':{'recSubs':[{'columnID':61}]}}]"));
        // a "订阅分类" child opens the more screen under the column shown
        Intent next = tapped(R.id.sub_column_2);
        assertEquals(SubMoreActivity.class.getName(), next.getComponent().getClassName());
        // "12" is the column the screen shows, the same id the rows request carries in
        // ColumnRowsTest.
        assertEquals("12", next.getStringExtra("cid"));
        assertEquals("42", next.getStringExtra("columnID"));
        // a GIF logo keeps its format
        assertEquals("https://img.example/41.gif?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1",
                tapped(R.id.sub_column_1).getStringExtra("logourl"));
        // a second tap at once opens nothing more
        screen.tap(R.id.first_column);
        // A second click right after screen.tap goes straight to performClick.
        screen.activity.findViewById(R.id.first_column).performClick();
        // The first tap's intent is drained so only a second one could remain.
        shadowOf(screen.activity).getNextStartedActivity();
        assertNull(shadowOf(screen.activity).getNextStartedActivity());
        // a recommended item without a column id opens nothing and records nothing
        assertNull(tapped(R.id.rec_item));
        // With the ranking row's id blank, its phase rank opens nothing either.
        assertNull(tapped(R.id.phase_rank));
        Run.until(() -> false, 300);
        // After a 300 ms wait, the blank-id taps have sent no statistics record.
        assertEquals(0, screen.backend.requests("/api/statistics/record").size());
        // a recommended column without a logo opens its detail all the same
        screen.row(4);
        assertEquals("61", tapped(R.id.sub_col_item_logo).getStringExtra("cid"));
        // the config's style picks the new detail screen
        ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style = 1;
        screen.adapter().notifyDataSetChanged();
        Run.until(() -> !screen.list.isLayoutRequested(), 2000);
        assertEquals(NewSubDetailActivityK.class.getName(), tapped(R.id.sub_column_1).getComponent().getClassName());
        assertEquals(NewSubDetailActivityK.class.getName(), tapped(R.id.lv2_img).getComponent().getClassName());
    }

    @Test
    public void lifeRowScrollsByTheRules() throws Exception {
        // The life row has eight items to scroll through horizontally.
        screen = new ColumnScreen("[{'rowType':'life','data':['天气','公交','医院','缴费','违章','社保','公积金','快递']}]");
        ScrollCallback callback = screen.adapter().getScrollCallback();
        RecyclerView life = screen.activity.findViewById(R.id.life_list);
        // The offsets are cumulative: down 40 gives 1, then 5 gives 2, 30 gives 27 and 20 gives
        // 47; up −45 gives 46 and up −50 gives 51. The step taken is therefore not simply the
        // amount passed in.
        int[] expected = {1, 2, 27, 47, 46, 51};
        int[] down = {40, 5, 30, 20};
        for (int i = 0; i < down.length; i++) {
            callback.onScrolledDown(down[i]);
            assertEquals("down " + down[i], expected[i], life.computeHorizontalScrollOffset());
        }
        callback.onScrolledUp(-45);
        assertEquals("growth over 10 moves back one pixel", expected[4], life.computeHorizontalScrollOffset());
        callback.onScrolledUp(-50);
        assertEquals(expected[5], life.computeHorizontalScrollOffset());
        // Zeroing lastScrollX leaves the adapter with no tracked offset.
        screen.adapter().lastScrollX = 0;
        callback.onScrollToTop();
        Run.until(() -> false, 300);
        // With nothing tracked, scrolling to top leaves the offset at 51.
        assertEquals("no tracked offset, no reset", 51, life.computeHorizontalScrollOffset());
        callback.onScrolledDown(20);
        callback.onScrollToTop();
        // After a new downward scroll is tracked, scrolling to top brings the row back to offset 0
        // within 3000 ms.
        assertTrue(Run.until(() -> life.computeHorizontalScrollOffset() == 0, 3000));
    }

    private ViewHolderNomalClass$ViewHolderNomal news(int position) {
        return (ViewHolderNomalClass$ViewHolderNomal) screen.list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Flags come as name and value pairs; a null value asserts the flag is absent, and the whole
     * row map is the failure message.
     */
    private void assertRow(int position, String... flags) {
        HashMap<String, String> row = screen.adapter().dataList.get(position);
        for (int i = 0; i < flags.length; i += 2) {
            assertEquals(row.toString(), flags[i + 1], row.get(flags[i]));
        }
    }

    private Intent tapped(int id) throws InterruptedException {
        screen.tap(id);
        // This is null when the tap started nothing, which the blank-id checks rely on.
        return shadowOf(screen.activity).getNextStartedActivity();
    }
}
