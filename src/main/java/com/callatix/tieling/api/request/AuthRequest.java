package com.callatix.tieling.api.request;

import android.content.Context;

import com.callatix.tieling.api.callback.ResultCallback;
import com.callatix.tieling.common.HeaderUtils;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.server.ServerConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend for a mall token: for a signed-in user or for a guest. The reply goes to
 * onSuccess when its code reports success (200), else to onFail.
 */
public class AuthRequest {
    private final ResultCallback callback;

    /** The owner is the mall event the request answers; the reply goes to the callback only. */
    public AuthRequest(Context context, Object owner, ResultCallback callback) {
        this.callback = callback;
    }

    public void activateLogin(String userName, String uid, String avatar) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("uid", uid);
        params.put("avatar", avatar);
        // A login carries the uid; a guest request sends only the name and avatar.
        post("youzan/login", params);
    }

    public void activateGuest(String userName, String avatar) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("avatar", avatar);
        post("youzan/guest", params);
    }

    private void post(String path, Map<String, String> params) {
        String url = ServerConfig.getInstance().getBaseUrl() + path;
        // With a null referer, the only header sent is X-Requested-With.
        HttpRequestClient.getInstance().post(url, params, HeaderUtils.getHeaders(null), new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                answer(s);
            }

            @Override
            public void onFail(String s) {
                // Success and failure replies are judged the same way, by the body's code alone.
                answer(s);
            }
        });
    }

    /** A reply that is not the backend's (an error page, no connection) reaches onFail as null. */
    private void answer(String s) {
        JsonObject reply = null;
        try {
            // A null, malformed or non-object reply throws here, which leaves reply null.
            reply = JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        // Only code 200 counts as success; a JSON reply without a code goes to onFail.
        if (reply != null && reply.has("code") && reply.get("code").getAsInt() == 200) {
            callback.onSuccess(s);
        } else {
            // A JSON reply with another code keeps its text, so the caller can read its message.
            callback.onFail(reply != null ? s : null);
        }
    }
}
