/*
 * Stand-in for the Youzan mall SDK's YouzanBrowser (the mall's web shop is not rebuilt): a WebView
 * that loads the address with its headers and keeps one handler per event type subscribed to it.
 * It raises the events as the mall page would: the state event when a load finishes, and, from
 * the methods a run calls, a sign-in request (again after a reload while still not signed in), a
 * file choice and a goods share. It records the sign-in it is synced with, or syncNot, the file
 * handed back for the page's open file choice, and keeps the pages' history itself (the host's
 * WebView keeps none).
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouzanBrowser extends WebView {
    private final Map<Class<?>, Event> events = new HashMap<>();
    private final List<String> history = new ArrayList<>();
    public Map<String, String> headers;
    public YouzanToken token;
    public int syncNotCount;
    /** The file the page was handed for its last file choice; null if it was cancelled. */
    public Intent fileReceived;
    private Integer chooserRequest;
    /** Set when the page asked for a sign-in that it has not been given yet: its needLogin. */
    private Boolean loginAsked;

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(Event event) {
        events.put(event.getClass().getSuperclass(), event);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        headers = additionalHttpHeaders;
        history.add(url);
        super.loadUrl(url, additionalHttpHeaders);
        // The state event comes on the next main-loop pass, not when a WebView would finish the
        // page.
        post(this::pageLoaded);
    }

    @Override
    public void reload() {
        super.reload();
        post(this::pageLoaded);
    }

    private void pageLoaded() {
        AbsStateEvent state = (AbsStateEvent) events.get(AbsStateEvent.class);
        if (state != null) state.call(getContext());
        if (loginAsked != null) askLogin(loginAsked);
    }

    /** The page asks for a sign-in (a guest one will do unless needLogin). */
    public void askLogin(boolean needLogin) {
        loginAsked = needLogin;
        AbsAuthEvent auth = (AbsAuthEvent) events.get(AbsAuthEvent.class);
        if (auth != null) auth.call(getContext(), needLogin);
    }

    public void chooseFile(Intent intent, int requestCode) {
        AbsChooserEvent chooser = (AbsChooserEvent) events.get(AbsChooserEvent.class);
        chooserRequest = requestCode;
        if (chooser != null) chooser.call(getContext(), intent, requestCode);
    }

    /** Hands the chosen file (null: none) to the page's open file choice of that request code. */
    public void receiveFile(int requestCode, Intent data) {
        if (chooserRequest == null || chooserRequest != requestCode) return;
        chooserRequest = null;
        fileReceived = data;
    }

    public void shareGoods(GoodsShareModel goods) {
        AbsShareEvent share = (AbsShareEvent) events.get(AbsShareEvent.class);
        if (share != null) share.call(getContext(), goods);
    }

    public void sync(YouzanToken youzanToken) {
        token = youzanToken;
        loginAsked = null;
    }

    public void syncNot() {
        syncNotCount++;
    }

    /** Goes back a page if there is one; answers whether it did. */
    public boolean pageGoBack() {
        if (history.size() < 2) return false;
        history.remove(history.size() - 1);
        // This bypasses the overridden loadUrl, so it adds no history entry and raises no state
        // event, though a WebView going back finishes a page load.
        super.loadUrl(history.get(history.size() - 1), headers);
        return true;
    }

    @Override
    public String toString() {
        return "mall page " + getUrl() + " headers " + headers + (token == null ? "" : ", signed in with " + token)
                + (syncNotCount == 0 ? "" : ", sign-in refused " + syncNotCount + "x");
    }
}
