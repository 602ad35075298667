/*
 * Splits each row's spacing across its columns so that the two sides meeting between neighbouring
 * cells always add up to spacing.
 */
package com.zennolin.cleaner.imagefinder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid; rows that take the whole width (headers) get none. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // A row that spans all columns returns with outRect unchanged, so it gets no top gap
        // either.
        if (params.getSpanSize() == spanCount) {
            return;
        }
        int column = params.getSpanIndex();
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30;
            // each inner gap is 30, and so is each outer edge.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // With the same numbers, the columns get 0/20, 10/10 and 20/0, so the outer edges stay
            // flush and the inner gaps are still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        outRect.top = spacing;
    }
}
