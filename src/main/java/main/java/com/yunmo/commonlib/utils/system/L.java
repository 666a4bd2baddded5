/*
 * Wraps Log.d and Log.i; the single-argument forms use the fixed tag. The JSON form pretty-prints
 * an object or array with a two-space indent, and logs the raw text when it does not parse.
 */
package main.java.com.yunmo.commonlib.utils.system;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logging under one tag.
 */
public final class L {
    private static final String TAG = "commonlib";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log never receives null.
        Log.d(TAG, String.valueOf(msg));
    }

    /** Logs a JSON body indented when isJson and it parses. */
    public static void d(String msg, boolean isJson) {
        if (isJson && msg != null) {
            try {
                String text = msg.trim();
                // A leading '[' is parsed as an array and anything else as an object: "[1,2]" is
                // logged indented, while "hello" fails and is logged as it is.
                d(text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2));
                return;
            } catch (JSONException e) {
                // not JSON: logged as it is
            }
        }
        d(msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
