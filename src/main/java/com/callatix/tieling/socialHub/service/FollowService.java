package com.callatix.tieling.socialHub.service;

import android.content.Context;

import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.server.ServerConfig;

import java.util.HashMap;

/** Follows and unfollows authors for a user on the server. */
public class FollowService {

    /**
     * The context is not kept.
     */
    public FollowService(Context context) {
    }

    /** action: "follow" or "unfollow"; the callback answers once the server has applied it. */
    public void followUser(String userId, String authorId, String action, HttpCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("authorId", authorId);
        params.put("action", action);
        // Sent with no headers. userId is an empty string when the author row's user is signed
        // out.
        HttpRequestClient.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "social/follow", params, null, callback);
    }
}
