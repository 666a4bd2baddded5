package com.lcodecore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for LabelLayout (no public coordinate found): checkable labels that wrap onto new
 * rows. A tap checks or unchecks a label; checking more than the maximum is refused and reported.
 */
public class LabelLayout extends ViewGroup {
    private static final int GAP = 16;
    private int maxCheckCount = Integer.MAX_VALUE;
    private OnCheckChangeListener listener;

    public LabelLayout(Context context) {
        super(context);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCheckCount(int count) {
        maxCheckCount = count;
    }

    public void setOnCheckChangedListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public void setLabels(List<? extends ILabel> labels) {
        removeAllViews();
        for (final ILabel label : labels) {
            final TextView view = new TextView(getContext());
            view.setText(label.getName());
            view.setPadding(24, 10, 24, 10);
            paint(view, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check = !view.isSelected();
                    if (check && checkedCount() >= maxCheckCount) {
                        if (listener != null) {
                            listener.onBeyondMaxCheckCount();
                        }
                        return;
                    }
                    paint(view, check);
                    if (listener != null) {
                        listener.onCheckChanged(label, check);
                    }
                }
            });
            addView(view);
        }
    }

    private int checkedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            count += getChildAt(i).isSelected() ? 1 : 0;
        }
        return count;
    }

    private static void paint(TextView view, boolean checked) {
        view.setSelected(checked);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(30);
        background.setColor(checked ? Color.parseColor("#00B150") : Color.parseColor("#EEEEEE"));
        view.setBackground(background);
        view.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + GAP;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + GAP;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + GAP;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + GAP;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /** A label checked or unchecked, or a check refused. */
    public interface OnCheckChangeListener {
        void onCheckChanged(ILabel label, boolean checked);

        void onBeyondMaxCheckCount();
    }
}
