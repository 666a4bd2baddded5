/*
 * Wraps one private SharedPreferences file held in a static field. init must run before any other
 * method, or they throw NullPointerException. Writes use apply, which saves to disk in the
 * background, while reads see the new value at once.
 */
package main.java.com.yunmo.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store. getString never returns null: a key that was never set, or was
 * removed, reads as "".
 */
public final class PreferenceUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Each call replaces the held instance with one for the same file name.
        preferences = context.getSharedPreferences("commonlib_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void removeString(String key) {
        preferences.edit().remove(key).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
