/*
 * Draws a grey line one pixel high at the bottom edge of each visible row, spanning the list
 * between its left and right padding; the lines are drawn after the rows, on top of them.
 */
package com.zennolin.cleaner.noticleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel grey line under each row of a vertical list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the currently attached children are walked, so rows scrolled off screen get no
        // line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float bottom = child.getBottom();
            // The rectangle runs from bottom to bottom + 1, which makes it exactly one pixel high.
            c.drawRect(left, bottom, right, bottom + 1, paint);
        }
    }
}
