package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for XLHRatingBar's star look (not served here): the drawable of one star in a state
 * (0 empty, 1 half, 2 full) and its size.
 */
public interface IRatingView {
    int STATE_EMPTY = 0;
    int STATE_HALF = 1;
    int STATE_FULL = 2;

    Drawable getStateDrawable(Context context, int state);

    int getStarWidth();

    int getStarHeight();
}
