package com.callatix.tieling.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {
    public static void setColor(Activity activity, int color) {
        // This takes effect from API 21, and only while the window draws the system bar
        // backgrounds.
        activity.getWindow().setStatusBarColor(color);
    }

    /** Dark status bar icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flag is ORed in so other UI flags stay set. Dark icons need API 23.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons, for a dark bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-bar flag is cleared; the other flags are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
