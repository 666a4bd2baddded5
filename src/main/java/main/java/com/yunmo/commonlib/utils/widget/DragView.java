/*
 * Records where a touch starts. Once the finger moves beyond the system touch slop, the view is
 * dragged by changing its translation, clamped so it stays inside the parent. An up that never
 * became a drag performs a click, and a cancel only clears the pressed state.
 */
package main.java.com.yunmo.commonlib.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A floating text button that can be dragged inside its parent; a touch that does not move is a click.
 */
public class DragView extends AppCompatTextView {
    /**
     * How far, in pixels, a finger may wander before the touch counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY, startTransX, startTransY;
    private boolean dragging;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, so its
                // local coordinates would shift during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                // The starting translation is saved so each move sets an absolute offset from the
                // down point instead of adding up deltas.
                startTransX = getTranslationX();
                startTransY = getTranslationY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // With a slop of 16px, a move of (10, 10) is about 14.1 and stays a tap, while
                // (12, 12) is about 17 and starts a drag. Dragging then lasts until the next down.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // A translation of -getLeft() puts the left edge on the parent's left edge,
                    // and parent.getWidth() - getRight() puts the right edge on the parent's right
                    // edge. The parent must be a View.
                    setTranslationX(clamp(startTransX + dx, -getLeft(), parent.getWidth() - getRight()));
                    setTranslationY(clamp(startTransY + dy, -getTop(), parent.getHeight() - getBottom()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                // Other actions, such as a second pointer, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
