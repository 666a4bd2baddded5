package com.norronor.zongcengxinnengyuan;

import android.app.Application;

/**
 * The application: keeps the instance that the utilities ask for.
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
    }
}
