package com.callatix.tieling.common;

import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtils {
    /** The headers the app's pages are loaded with: the app's name, and the page it came from if any. */
    public static Map<String, String> getHeaders(String referer) {
        Map<String, String> headers = new HashMap<>();
        // Needs applicationContext, which the application's onCreate sets.
        headers.put("X-Requested-With", ReaderApplication.applicationContext.getPackageName());
        // A null or empty referer leaves the Referer header out.
        if (!StringUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }
}
