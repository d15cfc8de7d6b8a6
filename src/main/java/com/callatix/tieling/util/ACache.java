/*
 * Stores strings in a private SharedPreferences file named ACache. Every instance opens that same
 * file through the application context, so any context can call get.
 */
package com.callatix.tieling.util;

import android.content.Context;
import android.content.SharedPreferences;

/** A small key-value text cache kept on the device. */
public class ACache {
    private final SharedPreferences prefs;

    private ACache(Context context) {
        prefs = context.getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static ACache get(Context context) {
        return new ACache(context.getApplicationContext());
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getAsString(String key) {
        // Returns null for a key that was never put.
        return prefs.getString(key, null);
    }
}
