package com.galvovex.common.util;

import android.os.Build;

public class SystemUtils {
    /** A translucent status bar can be asked for from Android 4.4 (KitKat) on. */
    public static boolean supportsTranslucentStatus() {
        // KITKAT is API level 19; earlier versions answer false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
