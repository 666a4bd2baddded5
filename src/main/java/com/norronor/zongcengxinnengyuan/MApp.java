/*
 * Sets up the process before any screen runs. It stores the Application for static lookup,
 * initialises the utility and preference libraries, and then gives OkGo an OkHttp client. When
 * NetApiConfig.getServer() returns a non-empty value, an interceptor passes every outgoing URL
 * through NetApiConfig.onServer before the request is sent; otherwise URLs go out unchanged.
 */
package com.norronor.zongcengxinnengyuan;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.norronor.zongcengxinnengyuan.config.NetApiConfig;

import java.io.IOException;

import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: keeps the instance that the utilities ask for and sets up the libraries; when
 * {@link NetApiConfig#getServer()} names a server, the HTTP client sends it the requests for the
 * code's hosts.
 */
public class MApp extends Application {
    private static MApp instance;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so getInstance() returns this object from here on; it is
        // null before onCreate runs.
        instance = this;
        Utils.init(this);
        PreferenceUtils.init(this);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Read only once, at start-up: whether the rewriting interceptor exists is decided here
        // and not re-checked later.
        String server = NetApiConfig.getServer();
        if (server != null && !server.isEmpty()) {
            client.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(NetApiConfig.onServer(request.url().toString())).build());
                }
            });
        }
        OkGo.getInstance().init(this).setOkHttpClient(client.build());
    }
}
