package com.blankj.utilcode.util;

import android.widget.Toast;

/**
 * Stand-in for blankj utilcode's ToastUtils (the served utilcode is built on AndroidX): shows a
 * short toast with the application set by {@link Utils#init}.
 */
public final class ToastUtils {

    /**
     * The toast is made on the calling thread, unlike utilcode, which posts it to the main thread.
     */
    public static void showShort(String text) {
        Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_SHORT).show();
    }
}
