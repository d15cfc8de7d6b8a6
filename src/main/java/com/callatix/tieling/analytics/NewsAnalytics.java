/*
 * Sends one news view to the analytics endpoint. setNewsInfo replaces the held fields with a
 * view's values, and upload posts a copy of them to the base URL plus "analytics/upload". Both
 * calls share one map in a single process-wide instance, so setNewsInfo must run before upload for
 * the same view.
 */
package com.callatix.tieling.analytics;

import android.content.Context;

import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.server.ServerConfig;

import java.util.HashMap;

/** News analytics: uploads which news (and video) a reader viewed to the server's analytics endpoint. */
public class NewsAnalytics {
    private static NewsAnalytics instance;
    private final HashMap<String, String> info = new HashMap<>();

    /**
     * The context is not used; the instance is created once, under the class lock.
     */
    public static synchronized NewsAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new NewsAnalytics();
        }
        return instance;
    }

    public void setNewsInfo(String accountId, String userName, String mobile, String columnId, String newsId,
                            String pageUrl, String organizationId, String videoUrl) {
        // Clears first so a field from an earlier view never rides along; null arguments are
        // stored as null values.
        info.clear();
        info.put("account_id", accountId);
        info.put("user_name", userName);
        info.put("mobile", mobile);
        info.put("column_id", columnId);
        info.put("news_id", newsId);
        info.put("page_url", pageUrl);
        info.put("organization_id", organizationId);
        info.put("video_url", videoUrl);
    }

    public void upload() {
        // Posts a copy of the map, so a later setNewsInfo cannot change a request already handed
        // over; headers are passed as null and the reply is ignored.
        HttpRequestClient.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "analytics/upload",
                new HashMap<>(info), null, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }
                });
    }
}
