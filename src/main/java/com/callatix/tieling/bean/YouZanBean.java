/*
 * Reply to a mall sign-in: a success flag, a message and, in DataBean, an access token plus a
 * cookie key and value. objectFromData parses JSON into a new YouZanBean with Gson.
 */
package com.callatix.tieling.bean;

import com.google.gson.Gson;

/** The backend's reply to a mall sign-in: whether a member's login was activated, a message, the token. */
public class YouZanBean {
    private boolean success;
    private String msg;
    private DataBean data;

    /**
     * An instance method, so a YouZanBean must exist to call it; it returns a new object and
     * leaves this one unchanged.
     */
    public YouZanBean objectFromData(String json) {
        return new Gson().fromJson(json, YouZanBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Field names match the reply's snake_case keys, since Gson maps fields by name.
     */
    public static class DataBean {
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
