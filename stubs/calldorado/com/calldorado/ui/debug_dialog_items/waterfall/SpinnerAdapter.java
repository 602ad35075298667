/*
 * Stand-in for the Calldorado SDK debug dialog's zone spinner adapter (not served): zone names, each row with a delete action.
 */
package com.calldorado.ui.debug_dialog_items.waterfall;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {
    public final OnDeleteClickListener d;

    public SpinnerAdapter(Context context, List<String> zones, OnDeleteClickListener listener) {
        super(context, android.R.layout.simple_spinner_item, zones);
        this.d = listener;
    }

    public interface OnDeleteClickListener {
        void a(int position);
    }
}
