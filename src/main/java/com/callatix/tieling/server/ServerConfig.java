package com.callatix.tieling.server;

/**
 * The app's server address. The system property "server.baseUrl" sets it; runs and tests point it
 * at the backend stand-in.
 */
public class ServerConfig {
    public static final String DEFAULT_BASE_URL = "https://h5.portal.example/api/";
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        // Read on every call, so a later change to the property applies to the next request. Paths
        // are appended directly, so the value must end in '/'.
        return System.getProperty("server.baseUrl", DEFAULT_BASE_URL);
    }
}
