/*
 * Stand-in for the Calldorado SDK's call log adapter (not served): one row per number with a
 * check box that blocks or unblocks it.
 */
package com.calldorado.blocking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.blocking.data_models.BlockObject;

import java.util.List;

import app.blocking.listeners.CallLogToggleListener;

public class CallLogAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> numbers;

    /** A row: the number and its check box. */
    public static class t53 {
        public TextView c;
        public CompoundButton d;
    }

    public CallLogAdapter(Context context, List<String> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public String getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String number = getItem(position);
        BlockObject entry = new BlockObject(BlockFromContactsActivity.H(context), number, 4, null);
        BlockDbHandler db = BlockDbHandler.d(context);
        LinearLayout row = new LinearLayout(context);
        t53 holder = new t53();
        holder.c = new TextView(context);
        holder.c.setText(number);
        row.addView(holder.c, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        holder.d = new CheckBox(context);
        holder.d.setChecked(db.e(entry.prefix, number));
        holder.d.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                db.f(entry);
            } else {
                db.c(entry);
            }
        });
        row.addView(holder.d);
        row.setOnClickListener(new CallLogToggleListener(holder));
        return row;
    }
}
