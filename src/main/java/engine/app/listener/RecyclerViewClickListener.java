/*
 * Click callbacks for list items: one takes a position, the other a tag string.
 */
package engine.app.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    void onItemClick(View view, int i);

    void onItemTagClick(View view, String str);
}
