/*
 * One static timestamp is shared by every caller in the process, so a tap anywhere counts against
 * taps everywhere.
 */
package com.norronor.zongcengxinnengyuan.utils;

/**
 * Tells a repeated tap (or result) within a second of the last one.
 */
public class NoFastClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /** True when called again within a second; each call that is not counts as the last. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // If the last accepted call was at 5000 ms, a call at 5800 returns true and keeps 5000; a
        // call at 6000 returns false and becomes the new last.
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
