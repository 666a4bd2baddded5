package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for XLHRatingBar (not served here): a row of five stars drawn by a rating view,
 * filled to the rating in half steps.
 */
public class XLHRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private IRatingView ratingView;
    private float rating;

    public XLHRatingBar(Context context) {
        super(context);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatingView(IRatingView view) {
        ratingView = view;
        draw();
    }

    public void setRating(float rating) {
        this.rating = rating;
        draw();
    }

    private void draw() {
        removeAllViews();
        if (ratingView == null) {
            return;
        }
        for (int i = 0; i < NUM_STARS; i++) {
            float left = rating - i;
            int state = left >= 1 ? IRatingView.STATE_FULL : left >= 0.5f ? IRatingView.STATE_HALF : IRatingView.STATE_EMPTY;
            ImageView star = new ImageView(getContext());
            star.setImageDrawable(ratingView.getStateDrawable(getContext(), state));
            addView(star, new LayoutParams(ratingView.getStarWidth(), ratingView.getStarHeight()));
        }
    }
}
