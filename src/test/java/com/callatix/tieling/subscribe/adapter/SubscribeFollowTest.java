/*
 * Checks subscribing to a recommended column and following an author from the column screen, with
 * the backend seeded by DATA: column 12 in recColumns, user 1001 and author 501. The test object
 * registers on the default EventBus, and its two @Subscribe methods log SubscribeStateEvent and
 * ColumnFollowEvent as text in events. Tests wait on the size of that list and compare its string
 * form. Sign-in comes from Run.signIn before the screen is built. Backend state is read back
 * through user().
 */
package com.callatix.tieling.subscribe.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.AppEvents;
import com.callatix.tieling.login.LoginActivity;
import com.callatix.tieling.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Run;

/** Subscribing to a recommended column and following an author: the jobs, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeFollowTest {
    /**
     * Ends with a comma because ColumnScreen splices it in ahead of the "columns" key inside the
     * backend's top-level object.
     */
    static final String DATA = "'recColumns':{'12':'财经'},'users':{'1001':{}},'authors':['501'],";
    /**
     * An account with a mobile; the login test signs in later without one to reach the
     * phone-binding path.
     */
    static final String ACCOUNT = "{'uid':1001,'mobile':'13800000000','uType':1}";
    static final String AUTHOR = "{'rowType':'author','userInfo':{'uid':'501','nickName':'张三','fansCount':3,'isFollow':0}}";
    final List<String> events = new ArrayList<>();
    ColumnScreen screen;

    @After
    public void stop() {
        // screen is set only after startSignedIn has registered this object, so a null screen
        // means there is nothing to unregister or stop.
        if (screen != null) {
            EventBus.getDefault().unregister(this);
            screen.backend.stop();
        }
    }

    @Subscribe
    public void on(AppEvents.SubscribeStateEvent e) {
        events.add("state " + e.type);
    }

    @Subscribe
    public void on(AppEvents.ColumnFollowEvent e) {
        events.add("follow " + e.cid + " " + e.type);
    }

    static String recSub(int cid) {
        return "{'rowType':'recSub','title':'文章','data':{'recSubs':[{'columnID':" + cid + ",'columnName':'财经','isSubscribed':false}]}}";
    }

    String user(String key) {
        // Reads users.1001.<key> from the backend's live data; String.valueOf gives the element's
        // JSON text, e.g. ["12"], or "null" when the key is absent.
        return String.valueOf(screen.backend.data.getAsJsonObject("users").getAsJsonObject("1001").get(key));
    }

    View startSignedIn(String account, String rows) throws Exception {
        // A null account skips sign-in; the login test uses this to start with no account.
        if (account != null) Run.signIn(account);
        // Registered before the screen is built, so no event posted while rows load is missed.
        EventBus.getDefault().register(this);
        screen = new ColumnScreen(rows, DATA);
        return screen.row(0);
    }

    @Test
    public void subscribeTogglesOnTheBackendAndTellsTheApp() throws Exception {
        TextView button = startSignedIn(ACCOUNT, "[" + recSub(12) + "]").findViewById(R.id.sub_col_item_dy);
        button.performClick();
        // One tap is expected to post exactly two events, "state 1" and then "follow 12 1"; the
        // second tap adds two more, making 4.
        assertTrue(Run.until(() -> events.size() == 2, 5000));
        assertEquals("[state 1, follow 12 1]", events.toString());
        // The backend keeps the subscribed column id as a string.
        assertEquals("[\"12\"]", user("subscriptions"));
        assertEquals("已订阅", button.getText().toString());
        assertEquals(screen.activity.getResources().getColor(R.color.text_color_999), button.getCurrentTextColor());
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        button.performClick();
        assertTrue("the flipped bean asks to unsubscribe", Run.until(() -> events.size() == 4, 5000));
        assertEquals("[]", user("subscriptions"));
        assertEquals("+订阅", button.getText().toString());
        // Once unsubscribed, the button takes the adapter's themeColor again rather than grey.
        assertEquals(screen.adapter().themeColor, button.getCurrentTextColor());
    }

    @Test
    public void aFailedColumnShowsItsMessageAndKeepsTheButton() throws Exception {
        TextView button = startSignedIn(ACCOUNT, "[" + recSub(99) + "]").findViewById(R.id.sub_col_item_dy);
        button.performClick();
        // Column 99 is not in recColumns: the toast is expected to show the backend's message
        // while the button text stays put and no event is posted.
        assertTrue(Run.until(() -> "栏目不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("+订阅", button.getText().toString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void followFollowsTheAuthorAndRedrawsTheRow() throws Exception {
        View row = startSignedIn(ACCOUNT, "[" + AUTHOR + "]");
        row.findViewById(R.id.author_follow).performClick();
        TextView status = row.findViewById(R.id.author_follow_status);
        // Polled because the follow request answers on another thread.
        assertTrue(Run.until(() -> "已关注".equals(status.getText().toString()), 5000));
        assertEquals("[\"501\"]", user("follows"));
        assertEquals(View.GONE, row.findViewById(R.id.author_follow_icon).getVisibility());

        row.findViewById(R.id.author_follow).performClick();
        assertTrue("an unfollow redraws the row", Run.until(() -> "关注".equals(status.getText().toString()), 5000));
        assertEquals("[]", user("follows"));
    }

    @Test
    public void theTappedColumnKeepsTheNewState() throws Exception {
        View row = startSignedIn(ACCOUNT, "[" + recSub(7) + "]");
        // The tapped bean is second in the list and has columnID 12, so the test can check that
        // only it flips to subscribed and the first one does not.
        RecSubColumn.RecSubsBean first = new RecSubColumn.RecSubsBean(), tapped = new RecSubColumn.RecSubsBean();
        tapped.columnID = 12;
        ViewHolderOneSubRecClass$ViewHolderOneSubRec holder = (ViewHolderOneSubRecClass$ViewHolderOneSubRec) screen.list.getChildViewHolder(row);
        // Replaces the holder's listener with one built over the hand-made two-bean list; the
        // row's own bean for column 7 is not used.
        holder.subColItemDyIv.setOnClickListener(new SubscribeToggleClickListener(screen.adapter(), tapped, holder, Arrays.asList(first, tapped)));
        holder.subColItemDyIv.performClick();
        assertTrue(Run.until(() -> events.size() == 2, 5000));
        assertTrue(tapped.isIsSubscribed());
        assertFalse(first.isIsSubscribed());
    }

    @Test
    public void loggedOutOrPhoneUnboundOpensTheLoginScreen() throws Exception {
        startSignedIn(null, "[" + recSub(12) + "," + AUTHOR + "]").findViewById(R.id.sub_col_item_dy).performClick();
        // The default passed is true, so reading false proves the extra was sent as false.
        assertFalse(shadowOf(screen.activity).getNextStartedActivity().getBooleanExtra("bindPhone", true));
        screen.row(1).findViewById(R.id.author_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());

        // Signed in with no mobile: the tap should open LoginActivity with both bindPhone and
        // isBingPhone true, and no /api/getToken request is sent.
        Run.signIn("{'uid':1001,'uType':1}");
        screen.row(0).findViewById(R.id.sub_col_item_dy).performClick();
        Intent bind = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("bindPhone", false) && bind.getBooleanExtra("isBingPhone", false));
        assertTrue(screen.backend.requests("/api/getToken").isEmpty());

        // With the stored account info cleared, the tap is still expected to ask for phone binding
        // without fetching a token.
        ReaderApplication.applicationContext.getSharedPreferences(ReaderApplication.PREFS, 0).edit().clear().commit();
        screen.row(0).findViewById(R.id.sub_col_item_dy).performClick();
        assertTrue("signed in with no account info", shadowOf(screen.activity).getNextStartedActivity().getBooleanExtra("bindPhone", false));
        assertTrue(screen.backend.requests("/api/getToken").isEmpty());
    }
}
