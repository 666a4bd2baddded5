/*
 * Formats epoch milliseconds as a date or a date with time of day by delegating to CommUtils; the
 * single-argument form gives the date only.
 */
package main.java.com.yunmo.commonlib.utils.system;

import com.norronor.zongcengxinnengyuan.utils.CommUtils;

/**
 * Dates from epoch milliseconds.
 */
public final class TimeUtil {

    /** "yyyy-MM-dd". */
    public static String getTime(long ms) {
        return getTime(ms, false);
    }

    /** "yyyy-MM-dd HH:mm:ss" with the time of day, else "yyyy-MM-dd". */
    public static String getTime(long ms, boolean withTime) {
        return withTime ? CommUtils.formatDate(ms) : CommUtils.formatDayDate(ms);
    }
}
