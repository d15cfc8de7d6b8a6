package com.callatix.tieling.util;

import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.server.ServerConfig;

import java.util.HashMap;

/** Sends column clicks and article reads to the server's statistics endpoint. */
public class ReadStatisticsManager {
    /**
     * It is created eagerly and holds no state, so every caller shares one instance.
     */
    private static final ReadStatisticsManager INSTANCE = new ReadStatisticsManager();

    public static ReadStatisticsManager getInstance() {
        return INSTANCE;
    }

    /** A tap on column id, shown in the column columnId / columnName, under the name given. */
    public void recordColumnClick(String id, String columnId, String columnName, String name) {
        send("click", id, columnId, columnName, name);
    }

    /** An article fileId opened from the column columnId / columnName, under the name given. */
    public void recordRead(String fileId, String columnId, String columnName, String name) {
        send("read", fileId, columnId, columnName, name);
    }

    private void send(String type, String id, String columnId, String columnName, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        // The server key is columnID, with a capital ID, unlike the parameter name.
        params.put("columnID", columnId);
        params.put("columnName", columnName);
        params.put("name", name);
        // Fire and forget: the reply is ignored and only onSuccess is overridden. Nothing retries
        // a record that fails to send.
        HttpRequestClient.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "statistics/record", params, null, new HttpCallback<String>() {
            @Override
            public void onSuccess(String reply) {
            }
        });
    }
}
