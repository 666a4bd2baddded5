/*
 * Null-safe emptiness checks that delegate to CommUtils.empty, with isNotEmpty defined as the
 * exact negation of isEmpty.
 */
package main.java.com.yunmo.commonlib.utils;

import com.norronor.zongcengxinnengyuan.utils.CommUtils;

/**
 * Null-safe string checks; "null" counts as empty, as in {@link CommUtils#empty}.
 */
public final class StringUtil {

    public static boolean isEmpty(String str) {
        return CommUtils.empty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
