/*
 * Reads the active network from ConnectivityManager to report whether one is connected and whether
 * it is Wi-Fi, mobile or another type.
 */
package com.callatix.tieling.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public enum NetType {
        WIFI, MOBILE, OTHER
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    /** The kind of the active network; OTHER when there is none. */
    public static NetType getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) return NetType.OTHER;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetType.WIFI;
        // Types other than Wi-Fi and mobile, such as Ethernet, give OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetType.MOBILE : NetType.OTHER;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which both callers treat as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
