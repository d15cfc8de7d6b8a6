/*
 * Parses the decrypted subscribe reply with Gson into a type string and a list of results, one per
 * cid. Gson fills the private fields by name, so the JSON keys must match them.
 */
package com.callatix.tieling.subscribe.bean;

import com.google.gson.Gson;

import java.util.List;

/** The server's (decrypted) answer to a subscribe request: the type it applied and each cid's result. */
public class FolSubscribeBean {
    private String type;
    private List<CidsBean> cids;

    /**
     * Builds a new Gson on each call. Malformed JSON throws JsonSyntaxException, and an absent key
     * leaves its field null or false.
     */
    public static FolSubscribeBean objectFromData(String json) {
        return new Gson().fromJson(json, FolSubscribeBean.class);
    }

    public String getType() {
        return type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public static class CidsBean {
        private String cid;
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
