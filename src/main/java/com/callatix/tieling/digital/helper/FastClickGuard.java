package com.callatix.tieling.digital.helper;

/** Drops a tap that comes within a short window of the last one taken. */
public class FastClickGuard {
    static final long WINDOW_MS = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected tap leaves lastClickTime alone, so only an accepted tap opens a new 500 ms
        // window, app-wide.
        if (now - lastClickTime < WINDOW_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
