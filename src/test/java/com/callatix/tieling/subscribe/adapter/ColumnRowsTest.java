/*
 * Tests of the column screen and the SubAdapter rows it shows, built by ColumnScreen from a rows
 * JSON string. One test checks the rows request for column 12 and the text of news and ad rows.
 * Another taps every clickable view in TAPPED_ROWS and checks which screen each opens, its extras
 * and the statistics records they send. A third checks the small-video gallery and the life row
 * following the outer list's vertical scroll. ColumnRowRulesTest reuses TAPPED_ROWS by exact
 * substring replacement.
 */
package com.callatix.tieling.subscribe.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;
import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.home.ui.newsFragments.NewsColumnListActivity;
import com.callatix.tieling.newsdetail.NewsSpecialActivity;
import com.callatix.tieling.subscribe.ui.SubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubHomeMoreActivityK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Run;

/** The column screen and the rows SubAdapter shows in it, one test a job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class ColumnRowsTest {
    /**
     * ColumnRowRulesTest edits this string by replacing "'columnID':'64'" and the closing "]}}]",
     * so changes here must keep both substrings intact.
     */
    static final String TAPPED_ROWS = "[{'rowType':'columns','columnName':'订阅','columnList':[{'columnID':'31','columnName':'本地发布','imgUrl':'https://img.example/31.png'}],"
            + "'subColumnList':[{'columnID':'40'},{'columnID':'41','columnName':'政务','imgUrl':'https://img.example/41.gif','isUserSubscribe':'1','userID':'7'},{'columnID':'42','columnName':'分类','columnStyle':'订阅分类'}]},"
            + "{'rowType':'ranking','columnID':'64','recName':'本周推荐','data':{'recSubs':[{'columnID':61,'columnName':'本地发布','imgUrl':'https://img.example/61.png'},"
            + "{'columnID':62,'columnName':'开原'},{'columnID':63,'columnName':'西丰'}],'phaseInfo':{'rankID':7,'phaseName':'第7期'}}},"
            + "{'rowType':'notice','data':{'columnID':51,'columnName':'通知公告','list':[]}},"
            + "{'rowType':'special','column':{'columnID':71,'columnName':'两会专题'},'data':{'recSubs':[{'columnID':72,'columnName':'聚焦两会','fileID':701}],"
            + "'recArticles':[{'fileID':702,'title':'报告'}]}}]";
    ColumnScreen screen;

    @After
    public void stop() {
        screen.backend.stop();
    }

    @Test
    public void showsTheColumnsRowsFromTheBackend() throws Exception {
        screen = new ColumnScreen("[{'rowType':'news','style':'6','title':'降雪','readCount':'1.2万','copyright':'本地日报','publishTime':'08:30','livingTime':'直播中'},"
                + "{'rowType':'ad','title':'新春购物节 全城商户同享满减 优惠券限量发放 先到先得 新春购物节 全城商户同享满减 优惠券限量发放','tag':'广告'}]");
        // The rows request is for column 12, the column that every statistics record below also
        // names.
        assertEquals("12", screen.backend.requests("/api/column/rows").get(0).params.get("columnId"));
        assertEquals("降雪", text(R.id.sub_title));
        assertEquals("1.2万", text(R.id.news_item_read_count));
        // The flags are stored as the strings "false", not booleans.
        assertEquals("all labels fit", "false", screen.adapter().dataList.get(0).get("overflow_tag_read_count"));
        assertEquals("false", screen.adapter().dataList.get(0).get("overflow_tag_living_time"));
        // The long ad title is cut and ends with "...".
        assertTrue(text(R.id.ad_title), text(R.id.ad_title).endsWith("..."));
    }

    @Test
    public void tappingARowsViewsOpensTheScreensTheirListenersName() throws Exception {
        screen = new ColumnScreen(TAPPED_ROWS);
        Intent next = tapped(R.id.first_column, SubDetailActivityK.class);
        assertEquals("31", next.getStringExtra("cid"));
        // A PNG logo gets the resize suffix plus "/format,webp", unlike the GIF case in
        // ColumnRowRulesTest.
        assertEquals("https://img.example/31.png?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp", next.getStringExtra("logourl"));
        next = tapped(R.id.sub_column_1, SubDetailActivityK.class);
        assertEquals("政务", next.getStringExtra("news_title"));
        assertEquals("7", next.getStringExtra("userID"));
        // The grid click goes through performItemClick rather than screen.tap, and comes after a
        // real 510 ms pause, since a click right after a tap opens nothing (as
        // columnTapsFollowTheirRules shows).
        Thread.sleep(510);
        GridView grid = screen.activity.findViewById(R.id.column_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("31", shadowOf(screen.activity).getNextStartedActivity().getStringExtra("cid"));
        assertEquals("12", tapped(R.id.home_more, SubHomeMoreActivityK.class).getStringExtra("cid"));
        assertEquals("61", tapped(R.id.lv1_img, SubDetailActivityK.class).getStringExtra("cid"));
        assertEquals("62", tapped(R.id.lv2_img, SubDetailActivityK.class).getStringExtra("cid"));
        assertEquals("63", tapped(R.id.lv3_img, SubDetailActivityK.class).getStringExtra("cid"));
        assertEquals("61", tapped(R.id.lv1_name, SubDetailActivityK.class).getStringExtra("cid"));
        // The phase rank opens with the seeded rankID 7.
        assertEquals("7", tapped(R.id.phase_rank, SubDetailActivityK.class).getStringExtra("rankID"));
        // The ranking row itself opens its own column id, 64.
        assertEquals("64", tapped(R.id.rec_item, SubDetailActivityK.class).getStringExtra("cid"));
        ExchangeColumnBean column = (ExchangeColumnBean) tapped(R.id.notice_column_title, NewsColumnListActivity.class).getSerializableExtra("column");
        assertEquals(51, column.getColumnId());
        column = (ExchangeColumnBean) tapped(R.id.special_column_title, NewsColumnListActivity.class).getSerializableExtra("column");
        assertEquals("两会专题", column.getColumnName());
        next = tapped(R.id.special_article, NewsSpecialActivity.class);
        assertEquals("701", next.getStringExtra("fileID"));
        // The special article opens with the fileID of recSub 72 (701) and 72 as its linkID.
        assertEquals("72", next.getStringExtra("linkID"));
        // The taps must produce seven statistics records in all within 5000 ms.
        assertTrue(Run.until(() -> screen.backend.requests("/api/statistics/record").size() == 7, 5000));
        assertTrue(sent("click", "61", "本地发布"));
        assertTrue(sent("read", "701", "聚焦两会"));
    }

    @Test
    public void lifeRowFollowsTheOuterScrollAndTheGalleryShowsTheVideos() throws Exception {
        // Thirty news rows follow the small-video and life rows so the list is tall enough to
        // scroll in the 1200dp-high screen.
        StringBuilder rows = new StringBuilder("[{'rowType':'smallVideo','data':['雪后龙首山','冰雪节开幕']},{'rowType':'life','data':['天气','公交','医院','缴费','违章','社保','公积金','快递']}");
        for (int i = 0; i < 30; i++) rows.append(",{'rowType':'news','title':'新闻").append(i).append("'}");
        screen = new ColumnScreen(rows.append(']').toString());
        LinearLayout gallery = screen.activity.findViewById(R.id.ll_gallery);
        assertEquals(2, gallery.getChildCount());
        assertEquals("冰雪节开幕", ((TextView) gallery.getChildAt(1)).getText().toString());
        RecyclerView life = screen.activity.findViewById(R.id.life_list);
        scroll(30);
        assertEquals("first move is one pixel", 1, life.computeHorizontalScrollOffset());
        scroll(100);
        // 1 + (100 − 30) = 71, the growth over the last amount.
        assertEquals("then the growth over the last amount", 71, life.computeHorizontalScrollOffset());
        scroll(-50);
        // 71 − 50 = 21.
        assertEquals(21, life.computeHorizontalScrollOffset());
        scroll(-80);
        // Scrolling up by 80 from an offset of 21 returns the row to its first item.
        assertTrue("back at its first item", Run.until(() -> life.computeHorizontalScrollOffset() == 0, 5000));
    }

    private boolean sent(String type, String id, String name) {
        // The whole params map is compared, so any extra or missing parameter fails the match.
        return screen.backend.requests("/api/statistics/record").stream().anyMatch(r -> r.params.equals(
                java.util.Map.of("type", type, "id", id, "columnID", "12", "columnName", "要闻", "name", name)));
    }

    private void scroll(int dy) {
        screen.list.scrollBy(0, dy);
        Run.until(() -> true, 0);
    }

    private String text(int id) {
        return ((TextView) screen.activity.findViewById(id)).getText().toString();
    }

    private Intent tapped(int id, Class<?> screenClass) throws InterruptedException {
        screen.tap(id);
        Intent next = shadowOf(screen.activity).getNextStartedActivity();
        // When nothing was started, next is null and this line throws a NullPointerException
        // instead of failing the assertion.
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        return next;
    }
}
