/*
 * Hides the soft keyboard through CommUtils.hindKeyBoard, and shows it for a given EditText
 * through InputMethodManager.
 */
package main.java.com.yunmo.commonlib.utils.system;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norronor.zongcengxinnengyuan.utils.CommUtils;

/**
 * The soft keyboard.
 */
public final class KeyBoardUtils {

    public static void hideInputForce(Activity activity) {
        CommUtils.hindKeyBoard(activity);
    }

    public static void showInput(EditText editText, Activity activity) {
        // The EditText needs input focus for showSoftInput to attach the keyboard to it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
