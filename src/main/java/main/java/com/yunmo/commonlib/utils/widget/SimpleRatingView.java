/*
 * Supplies the rating bar with one drawable per star state, each built from oval dots of the
 * constructor's width and height: grey for empty, amber for full, and for any other state a grey
 * dot under an amber one clipped to its left half. The same width and height answer the bar's star
 * size queries.
 */
package main.java.com.yunmo.commonlib.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.example.xlhratingbar_lib.IRatingView;

/**
 * The stars of an XLHRatingBar: round grey when empty, gold when full, half gold when half.
 */
public class SimpleRatingView implements IRatingView {
    private final int width;
    private final int height;

    public SimpleRatingView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable getStateDrawable(Context context, int state) {
        GradientDrawable empty = dot(Color.parseColor("#DDDDDD"));
        if (state == STATE_EMPTY) {
            return empty;
        }
        GradientDrawable full = dot(Color.parseColor("#FFB300"));
        if (state == STATE_FULL) {
            return full;
        }
        // Level 5000 of the 0 to 10000 range clips the full dot to half its width, measured from
        // the start edge, which is the left edge in left-to-right layouts.
        ClipDrawable half = new ClipDrawable(full, Gravity.START, ClipDrawable.HORIZONTAL);
        half.setLevel(5000);
        return new LayerDrawable(new Drawable[]{empty, half});
    }

    private GradientDrawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(width, height);
        return dot;
    }

    @Override
    public int getStarWidth() {
        return width;
    }

    @Override
    public int getStarHeight() {
        return height;
    }
}
