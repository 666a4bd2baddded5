package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers, which can't be had here: its API (POST /fyapptest/*.do), its web
 * pages (/fyapptest/*.html), its file store (/files/) and the VIN data service (/vin/). A small
 * working replacement on the JDK's HTTP server; {@link Api} keeps the data in memory, seeded from
 * seed.json beside it. Start it alone with {@code main} (port as the argument, default 8080).
 */
public final class AppServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Api api;

    private AppServer(HttpServer http) {
        this.http = http;
        this.api = new Api("http://127.0.0.1:" + http.getAddress().getPort());
    }

    /** Starts a server on the port (0 for a free one) of the loopback address. */
    public static AppServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AppServer server = new AppServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server at " + server.url() + " (the app's setting: -Dapp.server=" + server.url() + ")");
    }

    public String url() {
        return api.base;
    }

    public Api api() {
        return api;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file = api.file(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, guessType(path), file == null ? new byte[0] : file);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Map<String, byte[]> parts = Multipart.parse(body, contentType);
                send(exchange, 200, "application/json;charset=UTF-8", json(api.upload(parts)));
                return;
            }
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            if (path.endsWith(".html") || path.startsWith("/vin/page/")) {
                send(exchange, 200, "text/html;charset=UTF-8", api.page(path, params).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = api.call(path, params);
            send(exchange, answer == null ? 404 : 200, "application/json;charset=UTF-8", json(answer == null ? Api.fail("no such call: " + path) : answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json;charset=UTF-8", json(Api.fail(String.valueOf(e))));
        }
    }

    private static byte[] json(JsonObject object) {
        return GSON.toJson(object).getBytes(StandardCharsets.UTF_8);
    }

    private static String guessType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
