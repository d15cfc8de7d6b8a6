/*
 * Passes a tag and message straight to android.util.Log at the verbose, debug or info level.
 */
package com.galvovex.common.utils;

import android.util.Log;

/** Logging with a tag. */
public class LogUtils {
    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
