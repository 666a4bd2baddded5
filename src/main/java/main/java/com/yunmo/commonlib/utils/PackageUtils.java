/*
 * Reads the app's version: the name from CommUtils.getVersion, the code from the package manager's
 * record of this app.
 */
package main.java.com.yunmo.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norronor.zongcengxinnengyuan.utils.CommUtils;

/**
 * The installed app's version.
 */
public final class PackageUtils {

    public static String getVersionName(Context context) {
        return CommUtils.getVersion();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found reads as version 0.
            return 0;
        }
    }
}
