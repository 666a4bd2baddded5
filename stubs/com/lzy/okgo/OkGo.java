package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 3.x (com.lzy.net:okgo, not served here): the entry point that builds the
 * app's form POSTs and GETs and hands them to OkHttp 3.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    /** The calls whose callbacks have not run yet. */
    private final Set<Call> calls = Collections.synchronizedSet(new HashSet<Call>());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** The calls sent and not yet answered to their callbacks; a request adds and removes its own. */
    public Set<Call> getCalls() {
        return calls;
    }

    /** Cancels the calls of requests with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        // A null tag throws NullPointerException at tag.equals here, whereas OkGo's cancelTag
        // returns at once for a null tag.
        for (Call call : new ArrayList<>(calls)) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
