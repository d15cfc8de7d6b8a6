/*
 * Shows a web mall page in a YouzanBrowser under a themed toolbar, loading the address read from
 * the cached app configuration. initView picks the theme color and resolves url, then initData
 * loads that page and registers the browser's auth, file chooser, page state and share handlers.
 * The auth handler turns the app's login state into a token and syncs it into the browser, or
 * opens a login screen with request code 17. onActivityResult sends that code into a fresh auth
 * handler followed by a reload, and hands every other code to the browser's file chooser.
 */
package com.callatix.tieling.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.common.utils.LogUtils;
import com.galvovex.common.util.SystemUtils;
import com.hjq.toast.m;
import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.ThemeData;
import com.callatix.tieling.base.BaseActivity;
import com.callatix.tieling.bean.YouZanBean;
import com.callatix.tieling.common.AppUtils;
import com.callatix.tieling.common.HeaderUtils;
import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.api.callback.ResultCallback;
import com.callatix.tieling.api.request.AuthRequest;
import com.callatix.tieling.login.BindPhoneLauncher;
import com.callatix.tieling.memberCenter.beans.Account;
import com.callatix.tieling.util.NetworkUtils;
import com.callatix.tieling.util.StringUtils;
import com.callatix.tieling.welcome.beans.ConfigResponse;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays empty until initView replaces it with the configured mall address; initData loads
     * whatever value is here if it is non-empty.
     */
    public String url = "";

    /**
     * Bound in initView; initData and the event handlers dereference the browser and refresh
     * layout, so initView must have run before them.
     */
    YouzanBrowser youzanBrowser;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout titleLayout;

    /**
     * The application context is cast to ThemeData, which is the shared source of themeGray,
     * themeColor and the in-memory configResponse read below.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;

    @Override
    protected void initView() {
        // Adding and then clearing the translucent flag leaves it unset, so the net effect on the
        // window is only FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        if (SystemUtils.supportsTranslucentStatus()) {
            //透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window .clearFlags(WindowManager. LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Gray mode 0 with no custom color is switched to 2, and that value is written back to the
        // shared ThemeData. For example, themeGray 0 with themeColor "" becomes 2, so the color
        // comes from the configuration's theme_color instead of an empty string being parsed.
        if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray=2;
        }
        // Three cases: 1 uses the grey resource, 0 parses the custom color string, and any other
        // value parses the configured overall theme color.
        if(themeData.themeGray==1){
            themeColor= getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray==0){
            themeColor= Color.parseColor(themeData.themeColor);
        }else {
            themeColor= Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        initToolbar();

        youzanBrowser = findViewById(R.id.view);
        swipeRefreshLayout = findViewById(R.id.swipe);
        titleLayout = findViewById(R.id.youzan_title_lay);
        titleLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays off until the browser's state event fires and turns it on, so a
        // pull cannot start before the first page has reported in.
        swipeRefreshLayout.setEnabled(false);



        // The literal text "null" is treated the same as a missing or empty cache entry. In that
        // case url stays empty and initData loads nothing.
        String config = mCache.getAsString("cache_config");
        if(config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
            // The in-memory configResponse is preferred, and the cached JSON is parsed only when
            // it is absent. The in-memory copy is still consulted only when the cache string
            // itself is present.
            ConfigResponse configbean = themeData.configResponse;
            if (configbean == null) {
                configbean = ConfigResponse.objectFromData(config);
            }
            if (configbean != null) {
                url = configbean.youZanMallUrl;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected String getLeftName() {
        return ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName;
    }

    @Override
    protected void initExtras(Bundle extras) {

    }

    @Override
    protected void initData() {
        // With an empty url no page is loaded and no event handlers are subscribed at all.
        if (!StringUtils.isEmpty(url)) {
            // The headers are built from the browser's current URL, not from url, because getUrl
            // is read before this load takes effect.
            youzanBrowser.loadUrl(url, HeaderUtils.getHeaders(youzanBrowser.getUrl()));
            subscribeYouzanEvents();
        }
    }

    private void subscribeYouzanEvents() {
        //设置调试模式
        if(readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
            YouzanSDK.isDebug(true);
        }
        // The browser calls this when a page needs authorization. Logged-in users get a login
        // activation request, logged-out users with needLogin are sent to login, and everyone else
        // gets a guest activation.
        youzanBrowser.subscribe(new AbsAuthEvent() {

            @Override
            public void call(final Context context, boolean needLogin) {
                //获取并将token同步到sdk中
                if (AppConfig.isLogin) {
                     //已登录激活流程
                    final ResultCallback resultCallback = new ResultCallback() {
                        @Override
                        public void onFail(String s) {
                            // A failed activation tells the browser that no login will be synced.
                            youzanBrowser.syncNot();
                        }

                        @Override
                        public void onSuccess(String s) {
                            // A null response body produces neither a sync nor a message, so the
                            // page is left waiting.
                            if (s != null) {
                                YouZanBean sm = new YouZanBean();
                                sm = sm.objectFromData(s);
                                if (sm != null && sm.isSuccess()) {
                                    YouzanToken youzanToken = new YouzanToken();
                                    //授权token
                                    youzanToken.setAccessToken(sm.getData().getAccess_token());
                                    //设置同步登录的回调cookie，为cookie的value值
                                    youzanToken.setCookieValue(sm.getData().getCookie_value());
                                    //设置同步登录的回调cookie，为cookie的key值
                                    youzanToken.setCookieKey(sm.getData().getCookie_key());
                                    //同步登录信息
                                    if(readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.sync(context, youzanToken);
                                    }
                                    // The browser is synced whatever the outcome of the privacy
                                    // and switch check above; only the SDK-wide sync depends on
                                    // it.
                                    youzanBrowser.sync(youzanToken);
                                } else {
                                    // Any non-success response passes the server message, or ""
                                    // when none is given, to m.j.
                                    String msg = "";
                                    if (sm != null) {
                                        if (!StringUtils.isEmpty(sm.getMsg())){
                                            msg = sm.getMsg();
                                        }
                                    }
                                    m.j(msg);
                                }
                            }
                        }

                    };

                    // When there is no account, no request is sent and the browser receives
                    // neither sync nor syncNot.
                    Account account = YouZanBasicActivity.this.getAccountInfo();

                    // Here this is the auth event object, not the activity.
                    AuthRequest authRequest = new AuthRequest(mContext, this, resultCallback);
                    if (account != null) {
                        //有赞登录态激活
                        String userName = "tlfb";
                        String avatar = "";
                        avatar = AppUtils.getAvatar();
                        authRequest.activateLogin(userName, String.valueOf(account.getUid()), avatar);
                    }
                    // Returning keeps the logged-in path from falling through to the login or
                    // guest branches below.
                    return;
                }
                //未登录状态，跳转登录
                if (needLogin) {
                    // 跳转登录逻辑
                    Bundle extras = new Bundle();
                    // 登录成功后是否进行跳转
                    extras.putBoolean("isRedirectLogin", true);
                    extras.putBoolean("needForResult", true);
                    extras.putBoolean("isYouzanLogin", true);
                    extras.putBoolean("isYouzanFrom",true);
                    // Request code 17 is the value onActivityResult checks to re-run
                    // authentication after login.
                    extras.putInt("needForResult_FLAG", 17);
                    new BindPhoneLauncher(YouZanBasicActivity.this,mContext,extras);
                } else {
                    //游客模式
                        final ResultCallback resultCallback = new ResultCallback() {
                            @Override
                            public void onFail(String s) {
                                if (s != null) {
                                    YouZanBean sm = new YouZanBean();
                                    sm = sm.objectFromData(s);
                                    // In guest mode the token arrives through onFail, and only
                                    // when the message is exactly "success".
                                    if (sm != null && "success".equals(sm.getMsg())) {
                                        YouzanToken youzanToken = new YouzanToken();
                                        //授权token
                                        youzanToken.setAccessToken(sm.getData().getAccess_token());
                                        //设置同步登录的回调cookie，为cookie的value值
                                        youzanToken.setCookieValue(sm.getData().getCookie_value());
                                        //设置同步登录的回调cookie，为cookie的key值
                                        youzanToken.setCookieKey(sm.getData().getCookie_key());
                                        //同步登录信息
                                        if(readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                            YouzanSDK.sync(context, youzanToken);
                                        }
                                        youzanBrowser.sync(youzanToken);
                                    }
                                }
                            }

                            // Guest activation results are handled only in onFail, so a success
                            // callback does nothing.
                            @Override
                            public void onSuccess(String s) {

                            }

                        };
                        AuthRequest authRequest = new AuthRequest(mContext, this, resultCallback);
                        //有赞登录态激活
                        String userName = "tlfb";
                        String avatar = "";
                        avatar = AppUtils.getAvatar();
                        authRequest.activateGuest(userName, avatar);
                }
            }
        });

        //文件上传
        youzanBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(final Context ctx, Intent intent, int requestCode) throws android.content.ActivityNotFoundException {
                // The result comes back through onActivityResult with this requestCode and is
                // passed to receiveFile there.
                startActivityForResult(intent, requestCode);
            }
        });
        youzanBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Fires when the page reports its state. It stops any refresh spinner that
                // onRefresh started and enables pull-to-refresh from then on.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);

            }
        });

        youzanBrowser.subscribe(new AbsShareEvent() {

            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                //商品分享回调，此时需要获取到商品的分享信息，进行分享
                String desc = goodsShareModel.getDesc();
                // This local url shadows the field of the same name and holds only the goods link.
                String url = goodsShareModel.getLink();
                // The description and link are joined with no separator, so "abc" and "xyz" become
                // "abcxyz".
                String shareDesc =desc+url;
                String subject = goodsShareModel.getTitle();
                Intent goodsShareIntent = new Intent();
                goodsShareIntent.setAction(Intent.ACTION_SEND);
                goodsShareIntent.putExtra(Intent.EXTRA_TEXT, shareDesc); //required
                goodsShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject); //optional
                // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from a callback that
                // receives its own Context.
                goodsShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goodsShareIntent.setType("text/plain"); //required
                startActivity(goodsShareIntent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any code but 17 (the return from login, which always goes on to re-authenticate) is the
        // browser's file chooser: the picked file, or null when it was cancelled, goes back to it.
        if(requestCode != 17){
            LogUtils.info("=======onActivityResult=====", "========requestCode====="+ requestCode);
            youzanBrowser.receiveFile(requestCode, resultCode == RESULT_OK ? intent : null);
        } else {
            // A new auth handler is subscribed on top of the browser's existing ones, and the
            // reload below makes the page request authorization again.
            youzanBrowser.subscribe(new AbsAuthEvent() {
                @Override
                public void call(final Context context, boolean needLogin) {
                    //获取并将token同步到sdk中
                    final ResultCallback resultCallback = new ResultCallback() {
                        @Override
                        public void onFail(String s) {
                            youzanBrowser.syncNot();
                        }

                        @Override
                        public void onSuccess(String s) {
                            if (s != null) {
                                YouZanBean sm = new YouZanBean();
                                sm = sm.objectFromData(s);
                                if (sm != null && sm.isSuccess()) {
                                    YouzanToken youzanToken = new YouzanToken();
                                    //授权token
                                    youzanToken.setAccessToken(sm.getData().getAccess_token());
                                    //设置同步登录的回调cookie，为cookie的value值
                                    youzanToken.setCookieValue(sm.getData().getCookie_value());
                                    //设置同步登录的回调cookie，为cookie的key值
                                    youzanToken.setCookieKey(sm.getData().getCookie_key());
                                    //同步登录信息
                                    if(readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.sync(context, youzanToken);
                                    }
                                    youzanBrowser.sync(youzanToken);
                                } else {
                                    String msg = "";
                                    if (sm != null) {
                                        if (!StringUtils.isEmpty(sm.getMsg())){
                                            msg = sm.getMsg();
                                        }
                                    }
                                    m.j(msg);
                                }
                            }
                        }

                    };

                    Account account = YouZanBasicActivity.this.getAccountInfo();

                    // This path passes the activity itself as the request's context, where the
                    // first subscription passes mContext.
                    AuthRequest authRequest = new AuthRequest(YouZanBasicActivity.this, this, resultCallback);
                    if (account != null) {
                        //有赞登录态激活
                        String userName = "tlfb";
                        String avatar = "";
                        avatar = AppUtils.getAvatar();
                        authRequest.activateLogin(userName, String.valueOf(account.getUid()), avatar);
                    } else {
                        LogUtils.info("=======onActivityResult=====", "========else====="+ needLogin);

                        if(needLogin){
                            youzanBrowser.pageGoBack();
                        }
                        // With no account it goes back a page when needLogin is set and subscribes all the
                        // event handlers again.
                        subscribeYouzanEvents();
                    }
                }
            });
            // Reloading after the subscription is what triggers the auth event that the handler
            // above answers.
            youzanBrowser.reload();
        }
    }


    @Override
    public void onBackPressed() {
        // pageGoBack is true when the browser had history and went back. Only when it returns
        // false does the activity handle Back itself.
        if (youzanBrowser.pageGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull is cleared when the browser's state event fires.
        youzanBrowser.reload();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getThemeResNoActionBar() {
        return R.style.MyAppTheme;
    }
}
