/*
 * Sends HTTP requests on a shared cached thread pool and delivers each reply on the Android main
 * thread. The GET, form POST and signed POST entry points all lead to request, unless form
 * encoding fails first. request calls onStart on the caller's thread and performs the exchange on
 * a worker thread with fixed timeouts. It then posts exactly one of onSuccess or onFail back
 * through a main-looper Handler. Bodies are form-encoded as UTF-8, and replies are read whole as
 * UTF-8 text.
 */
package com.callatix.tieling.network.http.client;

import android.os.Handler;
import android.os.Looper;

import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.server.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs HTTP requests off the main thread and answers on the main thread. */
public class HttpRequestClient {
    private static final HttpRequestClient INSTANCE = new HttpRequestClient();
    /**
     * A cached pool starts a new thread whenever none is idle, so parallel requests run at once
     * instead of waiting in a queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpRequestClient getInstance() {
        return INSTANCE;
    }

    public void asyncGet(String url, HttpCallback<String> callback) {
        request(url, null, null, callback);
    }

    /** Posts the params form-encoded, with the given headers. */
    public void post(String url, Map<String, String> params, Map<String, String> headers, HttpCallback<String> callback) {
        String body;
        try {
            body = encode(params);
        } catch (UnsupportedEncodingException e) {
            // Encoding failed before any request was made, so onFail is called directly on the
            // caller's thread and onStart is never called.
            callback.onFail(e.toString());
            return;
        }
        request(url, body, headers, callback);
    }

    /** Asks the server for a fresh token for one signed request; the callback gets the token. */
    public void getToken(HttpCallback<String> callback) {
        asyncGet(ServerConfig.getInstance().getBaseUrl() + "getToken", callback);
    }

    /** Posts the params with the sign params, the nonce and the token as headers. */
    public void postWithSign(String url, Map<String, String> params, Map<String, String> signParams, String nonce,
                             String token, HttpCallback<String> callback) {
        // Copied so the caller's signParams map is left unchanged; nonce and token overwrite any
        // sign params with the same names.
        Map<String, String> headers = new HashMap<>(signParams);
        headers.put("nonce", nonce);
        headers.put("token", token);
        post(url, params, headers, callback);
    }

    private void request(String url, String body, Map<String, String> headers, HttpCallback<String> callback) {
        // Runs synchronously before the worker is queued, so a caller on the main thread sees
        // onStart before onSuccess or onFail.
        callback.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String reply;
                boolean ok;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(10000);
                    if (headers != null) {
                        for (Map.Entry<String, String> e : headers.entrySet()) {
                            conn.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                    // A null body means a GET. Any body, even the empty string an empty map
                    // encodes to, turns the connection into a form POST.
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    // Any 2xx status counts as success: 204 / 100 gives 2, while 404 / 100 gives
                    // 4. A non-2xx reply is read from the error stream and passed to onFail.
                    ok = conn.getResponseCode() / 100 == 2;
                    reply = read(ok ? conn.getInputStream() : conn.getErrorStream());
                } catch (IOException e) {
                    // Connection, timeout and read errors all become a failure whose text is the
                    // exception's string.
                    ok = false;
                    reply = e.toString();
                }
                // Effectively final copies, because the inner Runnable can only capture
                // effectively final locals.
                boolean success = ok;
                String text = reply;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(text);
                        } else {
                            callback.onFail(text);
                        }
                    }
                });
            }
        });
    }

    static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Pairs are joined with '&'. HashMap iteration order is unspecified, so the order
                // of parameters in the body can vary.
                if (sb.length() > 0) sb.append('&');
                // String.valueOf turns a null value into the text "null" instead of throwing.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when the server sent no body; that case becomes an empty
        // reply.
        if (in == null) return "";
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
