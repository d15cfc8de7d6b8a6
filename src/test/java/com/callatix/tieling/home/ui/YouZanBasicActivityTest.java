/*
 * Exercises the mall screen against a fresh test backend whose data lists only member 1001. The
 * tests cover page loading, member, guest and refused sign-in, sharing, file picking, refresh,
 * back navigation, theme colour and the source of the mall address. Each test finds the browser by
 * R.id.view and waits with Run.until for work that finishes on the main looper.
 */
package com.callatix.tieling.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.Backend;

import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.login.LoginActivity;
import com.callatix.tieling.util.ACache;
import com.callatix.tieling.welcome.beans.ConfigResponse;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import start.Run;

@RunWith(RobolectricTestRunner.class)
public class YouZanBasicActivityTest {
    private static final String MALL = "https://h5.portal.example/mall";
    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Gson's lenient parser accepts the unquoted keys and single quotes. Because only uid 1001
        // is a member, uid 2002 is refused later.
        backend = Run.backend("{mall: {members: ['1001']}}");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private YouZanBasicActivity open() {
        return Robolectric.buildActivity(YouZanBasicActivity.class, new Intent(app, YouZanBasicActivity.class)).setup().get();
    }

    private static YouzanBrowser browser(Activity activity) {
        return activity.findViewById(R.id.view);
    }

    /**
     * Reads the token the backend recorded under mall.issued for a uid or "guest", so assertions
     * compare against whatever token the backend issued.
     */
    private String issued(String uid) {
        return backend.data.getAsJsonObject("mall").getAsJsonObject("issued").getAsJsonObject(uid).get("access_token").getAsString();
    }

    @Test
    public void loadsTheMallAndSignsTheMemberIn() {
        Run.signIn("{uid: 1001, avatar: 'me.png'}");
        YouZanBasicActivity activity = open();
        YouzanBrowser browser = browser(activity);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        assertEquals(MALL, browser.getUrl());
        assertEquals(app.getPackageName(), browser.headers.get("X-Requested-With"));
        assertTrue("the page state turns pull-to-refresh on", Run.until(swipe::isEnabled, 2000));

        // For a signed-in user, askLogin(true) is expected to post uid and avatar to
        // /api/youzan/login and put the returned token on the browser.
        browser.askLogin(true);
        assertTrue(Run.until(() -> browser.token != null, 5000));
        assertEquals(issued("1001"), browser.token.getAccessToken());
        assertEquals("1001", backend.requests("/api/youzan/login").get(0).params.get("uid"));
        assertEquals("me.png", backend.requests("/api/youzan/login").get(0).params.get("avatar"));

        // The share text is the description followed directly by the link, so the trailing space
        // in "Good tea " separates them. The title goes in as the subject.
        browser.shareGoods(new GoodsShareModel("Tea", "Good tea ", "https://shop/tea"));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Good tea https://shop/tea", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Tea", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        browser.chooseFile(pick, 9);
        assertEquals(9, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        int reloads = shadowOf(browser).getReloadInvocations();
        activity.onRefresh();
        assertEquals(reloads + 1, shadowOf(browser).getReloadInvocations());
        browser.loadUrl("https://h5.portal.example/mall/tea", browser.headers);
        // With page history, back first returns the page to MALL and keeps the activity open. A
        // second back, with no history left, finishes it.
        activity.onBackPressed();
        assertFalse("back goes back in the page first", activity.isFinishing());
        assertEquals(MALL, browser.getUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInRefusedLoggedOutOrGuest() {
        Run.signIn("{uid: 2002}");
        YouZanBasicActivity activity = open();
        YouzanBrowser browser = browser(activity);
        browser.askLogin(true);
        // uid 2002 is not a member, so the refusal shows up only as that toast and no token is
        // set.
        assertTrue(Run.until(() -> "该账号未开通商城".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(browser.token);

        // When signed out, askLogin(true) starts LoginActivity for result with request code 17,
        // while askLogin(false) fetches the guest token.
        AppConfig.isLogin = false;
        browser.askLogin(true);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(17, login.requestCode);
        browser.askLogin(false);
        assertTrue("a guest gets the guest token", Run.until(() -> browser.token != null, 5000));
        assertEquals(issued("guest"), browser.token.getAccessToken());

        browser.token = null;
        // The guest route now answers code 500 with no message. Waiting for the second guest
        // request plus 500 ms gives the reply time to be handled before the null token is checked.
        backend.route("/api/youzan/guest", (params, headers) -> "{code: 500}");
        browser.askLogin(false);
        assertTrue(Run.until(() -> backend.requests("/api/youzan/guest").size() == 2, 5000));
        Run.until(() -> false, 500);
        assertNull("a refusal without a message signs nobody in", browser.token);
    }

    @Test
    public void returnFromLoginSignsInAgainChosenFilesGoToThePage() {
        YouZanBasicActivity activity = open();
        YouzanBrowser browser = browser(activity);
        browser.askLogin(true);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        browser.chooseFile(pick, 9);
        Intent file = new Intent().setData(Uri.parse("content://files/1"));
        // A RESULT_OK pick hands the returned intent to the page, a cancelled one hands null, and
        // syncNotCount stays 0 throughout.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, file);
        assertEquals(file, browser.fileReceived);
        browser.chooseFile(pick, 9);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, file);
        assertNull("a cancelled choice hands no file", browser.fileReceived);
        assertEquals(0, browser.syncNotCount);

        Run.signIn("{uid: 1001}");
        // Signing in before the login result arrives means the reload that result triggers signs
        // the page in, even though the code is RESULT_CANCELED.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue("the reloaded page asks again and is signed in", Run.until(() -> browser.token != null, 5000));
        assertEquals(issued("1001"), browser.token.getAccessToken());
        assertEquals(0, browser.syncNotCount);
    }

    @Test
    public void themeColourModes() throws Exception {
        Field colour = YouZanBasicActivity.class.getDeclaredField("themeColor");
        colour.setAccessible(true);
        // themeGray 1 forces the grey colour, an own themeColor comes next, and with neither set
        // the config's #D81E06 is used. themeGray ends at 2.
        app.themeGray = 1;
        assertEquals(app.getResources().getColor(R.color.one_key_grey), colour.getInt(open()));
        app.themeGray = 0;
        app.themeColor = "#123456";
        assertEquals(Color.parseColor("#123456"), colour.getInt(open()));
        app.themeColor = "";
        assertEquals("no own colour: the config's", Color.parseColor("#D81E06"), colour.getInt(open()));
        assertEquals(2, app.themeGray);
    }

    @Test
    public void mallAddressComesFromTheCachedConfig() {
        // A cached "null" config gives no mall address. With an empty cached object, the address
        // is taken from app.configResponse.
        ACache.get(app).put("cache_config", "null");
        assertNull(browser(open()).getUrl());
        ACache.get(app).put("cache_config", "{}");
        app.configResponse = ConfigResponse.objectFromData("{youZanMallUrl: 'https://h5.portal.example/shop2'}");
        assertEquals("https://h5.portal.example/shop2", browser(open()).getUrl());
    }
}
