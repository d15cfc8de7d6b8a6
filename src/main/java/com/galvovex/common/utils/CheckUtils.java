package com.galvovex.common.utils;

import com.callatix.tieling.ReaderApplication;

/** Whether the app was started through its own launch (its application is up). */
public class CheckUtils {
    public static boolean check() {
        // True only once getInstace() answers an instance, false before then.
        return ReaderApplication.getInstace() != null;
    }
}
