/*
 * Holds the single text view of a section footer row and sets its text when the row is bound.
 */
package com.zennolin.cleaner.imagefinder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public CountFooterViewHolder(View itemView) {
        super(itemView);
        // The inflated layout must contain a view with id text.
        textView = itemView.findViewById(R.id.text);
    }

    public void render(String text) {
        textView.setText(text);
    }
}
