/*
 * Stand-in for the Calldorado SDK's blocked-number list adapter (not served): each entry with a
 * remove button. c_3 is the whole list, d the shown one.
 */
package com.calldorado.blocking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.blocking.data_models.BlockObject;

import java.util.ArrayList;
import java.util.List;

import app.blocking.listeners.BlockedNumberRemoveListener;

public class BlockedNumbersAdapter extends BaseAdapter {

    public static String a = "BlockedNumbersAdapter";

    public final Context b;
    public final List<BlockObject> c_3;
    public final List<BlockObject> d;

    public BlockedNumbersAdapter(Context context, List<BlockObject> entries) {
        this.b = context;
        this.c_3 = new ArrayList<>(entries);
        this.d = new ArrayList<>(entries);
    }

    @Override
    public int getCount() {
        return d.size();
    }

    @Override
    public BlockObject getItem(int position) {
        return d.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlockObject entry = getItem(position);
        LinearLayout row = new LinearLayout(b);
        TextView text = new TextView(b);
        text.setText(entry.toString());
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button remove = new Button(b);
        remove.setText("Remove");
        remove.setOnClickListener(new BlockedNumberRemoveListener(this, entry));
        row.addView(remove);
        return row;
    }
}
