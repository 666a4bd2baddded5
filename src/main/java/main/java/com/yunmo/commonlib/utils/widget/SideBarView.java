/*
 * Keeps a list of labels drawn one per equal-height row, and measures itself at 18dp per row plus
 * padding. A touch maps its y coordinate to a row, tells the listener and highlights that row.
 * selectPosition -1 means no row is highlighted.
 */
package main.java.com.yunmo.commonlib.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of index letters; touching it reports the letter under the finger.
 */
public class SideBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> data = new ArrayList<>();
    /**
     * Any value outside 0 to size-1, including the initial -1, highlights nothing.
     */
    private int selectPosition = -1;
    private OnSideBarTouchListener listener;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> letters) {
        data.clear();
        // The labels are copied into this view's own list, so later changes to the caller's list
        // do not affect it.
        data.addAll(letters);
        // requestLayout is needed because the measured height depends on the number of labels.
        requestLayout();
        invalidate();
    }

    public String getIndexValue(int position) {
        // An out-of-range position, such as -1, gives "".
        return position >= 0 && position < data.size() ? data.get(position) : "";
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        invalidate();
    }

    public void setOnSideBarTouchListener(OnSideBarTouchListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // 18dp converted to pixels, e.g. 54px at density 3.
        return getResources().getDisplayMetrics().density * 18;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * data.size()) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted height under an AT_MOST limit and takes an EXACTLY height
        // as given, so rows may be squeezed; drawing and touch then divide the real height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        // Rows share the real height equally, e.g. 540px for 26 labels gives rows of about
        // 20.77px.
        float item = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) data.size();
        // The text is 70% of the row height or of the view width, whichever is smaller, so glyphs
        // fit both ways.
        paint.setTextSize(Math.min(item * 0.7f, getWidth() * 0.7f));
        for (int i = 0; i < data.size(); i++) {
            paint.setColor(i == selectPosition ? Color.parseColor("#00B150") : Color.parseColor("#666666"));
            // The baseline sits at three quarters of the row, which places the glyph roughly in
            // its middle.
            canvas.drawText(data.get(i), getWidth() / 2f, getPaddingTop() + item * i + item * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        float item = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) data.size();
        // With no padding and 20px rows, y=45 gives row 2. A touch above the top or below the end
        // is clamped to the first or last row.
        int position = (int) ((event.getY() - getPaddingTop()) / item);
        position = Math.max(0, Math.min(data.size() - 1, position));
        if (listener != null) {
            // Runs for every action, including move and up, always with the clamped position.
            listener.onSideBarTouch(this, event, position);
        }
        setSelectPosition(position);
        // Returning true keeps the move and up events coming to this view.
        return true;
    }

    /** A touch on the index. */
    public interface OnSideBarTouchListener {
        void onSideBarTouch(View v, MotionEvent event, int selectPosition);
    }
}
