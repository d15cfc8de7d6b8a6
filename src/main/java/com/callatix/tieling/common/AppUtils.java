package com.callatix.tieling.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.memberCenter.beans.Account;

import java.util.HashMap;
import java.util.UUID;

public class AppUtils {
    /** The signed-in user's avatar address, or "" when there is none. */
    public static String getAvatar() {
        // Throws before the application's onCreate has run, because getInstace is still null then.
        Account account = ReaderApplication.getInstace().getAccountInfo();
        return account == null || account.getAvatar() == null ? "" : account.getAvatar();
    }

    /**
     * Empty until initRequest runs. getSignParams copies it, so a caller's edits never reach it.
     */
    private static final HashMap<String, String> requestParams = new HashMap<>();

    /** Fills the params every signed request carries: tenant, versions, this device's id, source. */
    public static void initRequest() {
        SharedPreferences prefs = ReaderApplication.applicationContext
                .getSharedPreferences(ReaderApplication.PREFS, Context.MODE_PRIVATE);
        String deviceID = prefs.getString("deviceID", null);
        // The first run creates a random id and stores it, so later runs reuse it until the app's
        // data is cleared.
        if (deviceID == null) {
            deviceID = UUID.randomUUID().toString();
            // apply writes in the background, but the value is already visible to this process.
            prefs.edit().putString("deviceID", deviceID).apply();
        }
        requestParams.put("tenant", "tieling");
        requestParams.put("version", "1");
        requestParams.put("appVersion", "1.0");
        requestParams.put("resVersion", "1");
        requestParams.put("deviceID", deviceID);
        requestParams.put("source", "android");
    }

    /** The params of one signed request: those of initRequest with a fresh nonce and time stamp. */
    public static HashMap<String, String> getSignParams() {
        HashMap<String, String> params = new HashMap<>(requestParams);
        // A UUID has 32 hex digits once the dashes are removed; the first 16 are kept. Digit 12,
        // the version, is always '4'.
        params.put("nonce", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        // In seconds: 123456789012 ms becomes "123456789".
        params.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }
}
