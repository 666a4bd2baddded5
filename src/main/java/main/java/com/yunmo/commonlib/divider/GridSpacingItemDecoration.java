/*
 * Splits the spacing so every column's cell keeps the same width. Each column's left and right
 * insets come from its index, and rows get top or bottom space. Columns come from the position
 * modulo spanCount, so every item must take one cell.
 */
package main.java.com.yunmo.commonlib.divider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid; with includeEdge also around it, and with
 * includeVertical also between its rows.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private final boolean includeEdge;
    private final boolean includeVertical;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, true);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean includeVertical) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeVertical = includeVertical;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Skips a child with no position, or a grid with no columns to divide by.
        if (position < 0 || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 columns and 30 px, the columns get left/right insets of 30/10, 20/20 and
            // 10/30. That leaves 30 between cells and 30 at both edges.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (includeVertical) {
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                // Bottom space on every row and top space on the first give spacing above, between
                // and below the rows.
                outRect.bottom = spacing;
            }
        } else {
            // With 3 columns and 30 px, the columns get 0/20, 10/10 and 20/0. That leaves 30
            // between cells and none at the edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (includeVertical && position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
