package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for AppUpdate's DownloadManager (not served here): downloads the APK at the given URL
 * with OkHttp into the given folder, then hands the file to the platform's installer.
 */
public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;
    private final Context context;
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private String authorities;
    private String apkVersionName;
    private String apkDescription;
    private int apkVersionCode;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String name) {
        apkName = name;
        return this;
    }

    public DownloadManager setApkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public DownloadManager setSmallIcon(int icon) {
        smallIcon = icon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean show) {
        showNewerToast = show;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String path) {
        downloadPath = path;
        return this;
    }

    public DownloadManager setApkVersionCode(int code) {
        apkVersionCode = code;
        return this;
    }

    public DownloadManager setApkVersionName(String name) {
        apkVersionName = name;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String description) {
        apkDescription = description;
        return this;
    }

    /**
     * Downloads at once, with no update dialog and no progress notification. The version code,
     * description, small icon, newer toast and the showNotification and forcedUpgrade settings are
     * stored but never read here. AppUpdate instead compares the version code with the installed
     * one and shows its update dialog with the description when the new one is higher.
     */
    public void download() {
        if (configuration.showBgdToast) {
            Toast.makeText(context, "正在后台下载新版本 " + apkVersionName, Toast.LENGTH_SHORT).show();
        }
        final File apk = new File(downloadPath, apkName);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    apk.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (configuration.jumpInstallPage) {
                                install(apk);
                            }
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "download failed: " + apkUrl, e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, authorities, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
