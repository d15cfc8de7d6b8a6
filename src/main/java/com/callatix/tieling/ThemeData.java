package com.callatix.tieling;

import android.app.Application;

import com.callatix.tieling.welcome.beans.ConfigResponse;

/**
 * The application's theme state: gray mode (0 own colour, 1 gray, 2 the config's colour), the
 * theme colour and the config response it came with.
 */
public class ThemeData extends Application {
    public int themeGray;
    public String themeColor;
    /**
     * Separate from ReaderApplication.configBean; the application's onCreate fills only
     * configBean.
     */
    public ConfigResponse configResponse;
}
