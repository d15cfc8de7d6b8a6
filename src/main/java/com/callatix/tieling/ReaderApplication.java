/*
 * Starts the app: on creation it stores itself as the shared instance and context, loads the
 * bundled config.json into configBean and into ACache under "cache_config", reads the
 * privacy-consent flag, sets AppConfig.isLogin from whether an account is stored, and measures the
 * status bar. getAccountInfo reads the account back from the "reader" preferences each time it is
 * called.
 */
package com.callatix.tieling;

import android.content.Context;
import android.content.SharedPreferences;

import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.memberCenter.beans.Account;
import com.callatix.tieling.util.ACache;
import com.callatix.tieling.welcome.beans.ConfigResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app: loads its config from the bundled asset on start and keeps the signed-in account.
 */
public class ReaderApplication extends ThemeData {
    public static final String CONFIG_ASSET = "config.json";
    public static final String PREFS = "reader";
    public static final String KEY_ACCOUNT = "account";

    public static Context applicationContext;
    private static ReaderApplication instance;

    public ConfigResponse configBean;
    public boolean isDarkMode;
    public boolean isAgreePrivacy;
    public boolean isExistsSportNavigationPage;
    public int staBarHeight;

    /**
     * Returns the instance stored by onCreate; it is null until onCreate has run.
     */
    public static ReaderApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = this;
        // A missing or unreadable asset throws from readAsset and stops the app from starting; the
        // same raw text is both parsed and cached.
        String config = readAsset(CONFIG_ASSET);
        configBean = ConfigResponse.objectFromData(config);
        ACache.get(this).put("cache_config", config);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        isAgreePrivacy = prefs.getBoolean("isAgreePrivacy", false);
        // Signed in here means only that an account string is stored under KEY_ACCOUNT.
        AppConfig.isLogin = getAccountInfo() != null;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0.
        staBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** The signed-in account stored on the device, or null when nobody is signed in. */
    public Account getAccountInfo() {
        String json = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_ACCOUNT, null);
        // The account is parsed afresh on each call, so a newly stored account is seen at once and
        // every call returns a new Account object.
        return json == null ? null : new Gson().fromJson(json, Account.class);
    }

    private String readAsset(String name) {
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4096-byte chunks until read reports the end; bytes are decoded only once the
            // whole file is collected, so a multi-byte UTF-8 character split across two chunks
            // stays whole.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An IOException is rethrown unchecked, with the asset's name and the cause kept.
            throw new IllegalStateException("missing asset " + name, e);
        }
    }
}
