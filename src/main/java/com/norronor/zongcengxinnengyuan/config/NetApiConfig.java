/*
 * Builds the app's request URLs. When a server is set as a system property, it rewrites any URL
 * aimed at a known app host to that server, keeping the path and query.
 */
package com.norronor.zongcengxinnengyuan.config;

import java.util.Arrays;

import okhttp3.HttpUrl;

/**
 * Server addresses. The code's own URLs name the app's hosts; the system property
 * {@link #SERVER_PROPERTY} (e.g. "http://127.0.0.1:8080") sends their requests and web pages to
 * another server instead (see {@link #onServer}, used by MApp and BaseWebActivity).
 */
public final class NetApiConfig {
    public static final String SERVER_PROPERTY = "app.server";

    /** The hosts (host:port) that the code's URLs name. */
    public static final String[] APP_HOSTS = {"203.0.113.10:80", "203.0.113.1:80",
            "vin.example:8078", "vin.api.example:8078", "vin.lpcknew.com:8078"};

    /** The server that takes the requests for {@link #APP_HOSTS}, or null to use them as they are. */
    public static String getServer() {
        return System.getProperty(SERVER_PROPERTY);
    }

    /** The URL moved to {@link #getServer()}, keeping path and query, if it names one of {@link #APP_HOSTS}; else as it is. */
    public static String onServer(String url) {
        String server = getServer();
        HttpUrl given = url == null ? null : HttpUrl.parse(url);
        if (server == null || server.isEmpty() || given == null || !Arrays.asList(APP_HOSTS).contains(given.host() + ":" + given.port())) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a full http or
        // https URL.
        HttpUrl to = HttpUrl.get(server);
        return given.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /** The VIN service's EPC page for a vehicle. */
    public static String selectInfoByVin(String vin) {
        return "http://vin.example:8078/vin/page/toCarInfo?vin=" + vin + "&user=demo_user&token=YOUR_TOKEN";
    }
}
