/*
 * Extends the design library's tab layout with a fixed-width indicator and a switch for indicator
 * movement. The fixed width is drawn by a private Drawable handed to setSelectedTabIndicator; the
 * TabLayout sets its bounds and it takes its colour from the tint. The animation switch filters
 * setScrollPosition, the call through which page scrolls move the indicator.
 */
package main.java.com.yunmo.commonlib.utils.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The design library's TabLayout, with an indicator of a fixed width and a switch between an
 * indicator as wide as the tab's text and one as wide as the tab.
 */
public class MyTabLayout extends TabLayout {
    private boolean needSwitchAnimation = true;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the indicator this many px wide, centred under the tab. */
    public void setSelectedTabIndicatorWidth(int width) {
        setSelectedTabIndicator(new FixedWidthIndicator(width));
    }

    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        // Wrap content means an indicator as wide as the tab's text, so full width is the inverse
        // of the flag.
        setTabIndicatorFullWidth(!wrapContent);
    }

    /** Whether the page scroll moves the indicator along; without it the indicator jumps. */
    public void setNeedSwitchAnimation(boolean need) {
        needSwitchAnimation = need;
    }

    @Override
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // With the switch off, only offsets of exactly 0 pass through, which happens once a page
        // has settled, so the indicator jumps instead of sliding.
        if (needSwitchAnimation || positionOffset == 0f) {
            super.setScrollPosition(position, positionOffset, updateSelectedText);
        }
    }

    /** A bar of a fixed width centred in its bounds, in the tint colour. */
    private static class FixedWidthIndicator extends Drawable {
        private final int width;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FixedWidthIndicator(int width) {
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float centre = bounds.exactCenterX();
            // The bar keeps its width whatever the bounds: a 24 px bar in bounds from 100 to 200
            // is drawn from 138 to 162, over the bounds' full height.
            canvas.drawRect(centre - width / 2f, bounds.top, centre + width / 2f, bounds.bottom, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            // Only the tint's default colour is used, and a null tint leaves the paint's current
            // colour.
            if (tint != null) {
                paint.setColor(tint.getDefaultColor());
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
