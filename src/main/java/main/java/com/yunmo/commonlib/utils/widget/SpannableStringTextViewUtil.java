/*
 * Wraps text in a SpannableString carrying one foreground colour span and sets it on the view. The
 * update method reuses the view's current text.
 */
package main.java.com.yunmo.commonlib.utils.widget;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Colours part of a TextView's text.
 */
public final class SpannableStringTextViewUtil {

    /** Colours characters start (inclusive) to end (exclusive) of the view's current text. */
    public static void updateForeColorSpan(TextView textView, int start, int end, String color) {
        addForeColorSpan(textView, textView.getText().toString(), start, end, color);
    }

    /** Sets the text, with characters start to end in the colour ("#RRGGBB"). */
    public static void addForeColorSpan(TextView textView, String text, int start, int end, String color) {
        SpannableString span = new SpannableString(text);
        // Both indices are clamped to the text. With "abc", start -1 and end 9 colour 0 to 3, and
        // start 5 with end 2 gives 3 to 3, an empty span.
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
