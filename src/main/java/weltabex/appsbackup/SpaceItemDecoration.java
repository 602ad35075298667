/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package weltabex.appsbackup;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The same gap, in pixels, around every grid item. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half, so two neighbours add up to the full gap; integer division makes a
        // space of 9 give 4 per side and 8 between items.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
