/* Stand-in for the Youzan mall SDK's entry point: its debug switch and the sign-in it was synced with. */
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {
    public static boolean debug;
    public static YouzanToken token;

    public static void isDebug(boolean on) {
        debug = on;
    }

    public static void sync(Context context, YouzanToken youzanToken) {
        token = youzanToken;
    }
}
