package com.callatix.tieling.activites.presenter;

import android.content.Context;
import android.view.View;

import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.activites.bean.SportDetailBean;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.server.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the backend for a sport's detail by id. The view and position tie the answer to a list
 * row; a screen of its own passes null and -1.
 */
public class SportDetailRequest {

    public SportDetailRequest(Context context, View view, int position, ReaderApplication app) {
    }

    /** onSuccess with the detail, or onFail(null) when the backend has none or can't be reached. */
    public void loadDetail(String sportId, HttpCallback<SportDetailBean> callback) {
        // onStart always comes first and is followed by exactly one onSuccess or onFail, even when
        // encoding fails.
        callback.onStart();
        String url;
        try {
            url = ServerConfig.getInstance().getBaseUrl() + "sport/detail?sportId="
                    + URLEncoder.encode(sportId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            callback.onFail(null);
            return;
        }
        HttpRequestClient.getInstance().asyncGet(url, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SportDetailBean detail = null;
                // A malformed reply throws and an empty one gives null; both end as onFail(null).
                try {
                    detail = SportDetailBean.objectFromData(s);
                } catch (RuntimeException ignored) {
                }
                if (detail != null) {
                    callback.onSuccess(detail);
                } else {
                    callback.onFail(null);
                }
            }

            @Override
            public void onFail(String s) {
                // The failure text is dropped, so callers only ever see null.
                callback.onFail(null);
            }
        });
    }
}
