/*
 * Sends one reading event to the server as a form post to the base URL plus "statistics/report",
 * carrying the event type, the item id and the signed-in user's uid. Callers share the single
 * instance from getInstance, and the reply and any failure are ignored.
 */
package com.callatix.tieling.common;

import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.memberCenter.beans.Account;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.server.ServerConfig;

import java.util.HashMap;

/** Reports the signed-in user's reading events (type "5": a news item read) to the server. */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void report(String type, String id) {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        // Without an account the report is still sent, with uid as an empty string rather than
        // left out.
        params.put("uid", account == null ? "" : String.valueOf(account.getUid()));
        HttpRequestClient.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "statistics/report", params, null,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }
                });
    }
}
