package com.norronor.zongcengxinnengyuan;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.norronor.zongcengxinnengyuan.config.NetApiConfig;

import java.io.IOException;
import java.util.Arrays;

import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import okhttp3.HttpUrl;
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
        instance = this;
        Utils.init(this);
        PreferenceUtils.init(this);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        String server = NetApiConfig.getServer();
        if (server != null && !server.isEmpty()) {
            client.addInterceptor(redirectTo(HttpUrl.get(server)));
        }
        OkGo.getInstance().init(this).setOkHttpClient(client.build());
    }

    /** Rewrites requests for the code's hosts to the server, keeping path and query. */
    static Interceptor redirectTo(final HttpUrl server) {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (Arrays.asList(NetApiConfig.APP_HOSTS).contains(url.host() + ":" + url.port())) {
                    url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        };
    }
}
