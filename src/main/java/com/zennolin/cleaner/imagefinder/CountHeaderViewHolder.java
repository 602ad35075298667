/*
 * Holds the views of a duplicate-group header row: a title plus close and delete icons. The
 * adapter attaches the icons' click handlers each time the row is bound.
 */
package com.zennolin.cleaner.imagefinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

public class CountHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView textView;
    ImageView delete_current_section;
    ImageView close_current_section;

    public CountHeaderViewHolder(View itemView) {
        super(itemView);
        // All three ids must exist in the inflated layout, or the fields stay null and the
        // adapter's calls on them fail.
        textView = itemView.findViewById(R.id.text);
        close_current_section = itemView.findViewById(R.id.close_current_section);
        delete_current_section = itemView.findViewById(R.id.del_current_section);

    }

    /**
     * Only the title is set here; the icons are handled by the adapter.
     */
    public void render(String text) {
        textView.setText(text);

    }
}
