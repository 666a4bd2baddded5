/*
 * Draws five stars side by side as grey star paths, then repaints each one in amber, clipped to
 * its filled fraction of the mark. setStarMark keeps the mark between 0 and 5, every touch goes
 * through it, and each change redraws the view. Measuring asks for five 14dp squares plus padding.
 */
package main.java.com.yunmo.commonlib.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to a mark (0 to 5, fractions included); when enabled, a touch sets the
 * mark.
 */
public class StarBarView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        // Values outside 0 to 5 are clamped, so 7 draws five full stars and -1 draws none.
        starMark = Math.max(0, Math.min(STARS, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * 14);
        setMeasuredDimension(resolveSize(size * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star is a square whose side is the smaller of a fifth of the inner width and the
        // inner height, so the stars never overflow the view.
        float size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS, getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * size;
            starPath(left, getPaddingTop(), size);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // Filled fraction of star i: with a mark of 2.3, stars 0 and 1 get 1, star 2 gets 0.3,
            // and stars 3 and 4 get 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(Color.parseColor("#FFB300"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float top, float size) {
        star.reset();
        // The outer points reach 0.48 of the size from the centre, leaving a small margin, and the
        // inner corners sit at 0.45 of that radius.
        float cx = left + size / 2, cy = top + size / 2, outer = size * 0.48f, inner = outer * 0.45f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up, alternate between the outer and
            // the inner radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float size = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
        // Rounds up to the next half star: x at 1.2 star widths gives ceil(2.4) = 3, so the mark
        // is 1.5. Every touch action, moves and lifts included, sets the mark.
        setStarMark((float) Math.ceil((event.getX() - getPaddingLeft()) / size * 2) / 2);
        return true;
    }
}
