/*
 * Sends each call straight through OkHttp with only its own tag and params: OkGo's common headers
 * and params, its cache modes and a callback's convertResponse step are not applied, and the body
 * reaches the callback as a plain string.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for OkGo's base request: collects the tag and params, sends the call through the
 * client that {@link OkGo} holds, and delivers the callback on the main thread unless the call
 * was cancelled. A null param value is left out, as OkGo does.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request.Builder build();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart((Request<String, ? extends Request>) this);
        okhttp3.Request request;
        try {
            request = build().tag(tag).build();
        } catch (IllegalArgumentException e) {
            deliver(main, null, callback, null, e);
            return;
        }
        final Call sent = OkGo.getInstance().getOkHttpClient().newCall(request);
        OkGo.getInstance().getCalls().add(sent);
        sent.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, sent, callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(main, sent, callback, body, null);
                    } else {
                        deliver(main, sent, callback, body, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    deliver(main, sent, callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Handler main, final Call call, final StringCallback callback, final String body, final Throwable error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    OkGo.getInstance().getCalls().remove(call);
                    if (call.isCanceled()) {
                        return;
                    }
                }
                try {
                    if (error == null) {
                        callback.onSuccess(new Response<>(body));
                    } else {
                        callback.onError(new Response<>(body));
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
