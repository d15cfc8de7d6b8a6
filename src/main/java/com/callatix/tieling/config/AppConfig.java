package com.callatix.tieling.config;

/** App-wide state: whether a user is signed in. */
public class AppConfig {
    /**
     * One static flag for the whole process. It is not volatile, and nothing here guards it.
     */
    public static boolean isLogin;
}
