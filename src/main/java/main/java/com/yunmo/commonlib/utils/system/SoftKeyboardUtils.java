/*
 * Forwards the request to CommUtils.openKeyboard with the activity.
 */
package main.java.com.yunmo.commonlib.utils.system;

import android.app.Activity;

import com.norronor.zongcengxinnengyuan.utils.CommUtils;

/**
 * Toggles the soft keyboard.
 */
public final class SoftKeyboardUtils {

    public static void showORhideSoftKeyboard(Activity activity) {
        CommUtils.openKeyboard(activity);
    }
}
