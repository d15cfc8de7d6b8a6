/*
 * Stand-in for the app's own backend server, which can't be had here: a small plain-Java HTTP
 * server on 127.0.0.1 (a port of its own choosing) that answers the calls the app makes from the
 * data a run gives it (a JSON file or object). Each part of the app registers its routes in the
 * constructor; every request it handles is kept in `requests` so a run can show what it was handed.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    /** Answers one call: the request's params (query and form body) and headers give the reply. */
    public interface Route {
        String handle(Map<String, String> params, Map<String, String> headers);
    }

    /** One handled request: its path and params. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    public final JsonObject data;
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    public Backend(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            try (InputStream in = exchange.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            requests.add(new Request(path, params));
            Route route = routes.get(path);
            String reply = route == null ? null : route.handle(params, headers);
            if (reply != null) reply = reply.replace("{base}", baseUrl()); // "{base}" in the data: this server's address
            byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // each part of the app adds its routes here
        ColumnRoutes.register(this);
        SportRoutes.register(this);
        MallRoutes.register(this);
        SubscribeRoutes.register(this);
        NewsRoutes.register(this);
        server.start();
    }

    public static Backend start(String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new Backend(JsonParser.parseString(json).getAsJsonObject());
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The base address the app's ServerConfig is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The requests handled so far on the given path. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.equals(path)) found.add(r);
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("server.baseUrl");
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
