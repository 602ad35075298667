/*
 * Stand-in for the Calldorado SDK's contacts list adapter (not served): one row per contact
 * number with a check box that blocks or unblocks it.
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

import com.calldorado.blocking.data_models.BlockContactObject;

import java.util.List;

import app.blocking.listeners.BlockContactCheckListener;
import app.blocking.listeners.ContactViewHolderClickListener;

public class BlockFromContactsAdapter extends BaseAdapter {

    public static String a = "BlockFromContactsAdapter";

    public final Context b;
    public final BlockDbHandler e;
    private final List<BlockContactObject> contacts;

    public static class ViewHolder {
        public TextView c;
        public CompoundButton d;
    }

    public BlockFromContactsAdapter(Context context, List<BlockContactObject> contacts) {
        this.b = context;
        this.e = BlockDbHandler.d(context);
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public BlockContactObject getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlockContactObject contact = getItem(position);
        LinearLayout row = new LinearLayout(b);
        ViewHolder holder = new ViewHolder();
        holder.c = new TextView(b);
        holder.c.setText(contact.a + " " + contact.c);
        row.addView(holder.c, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        holder.d = new CheckBox(b);
        holder.d.setChecked(contact.d);
        holder.d.setOnCheckedChangeListener(new BlockContactCheckListener(this, contact));
        row.addView(holder.d);
        row.setOnClickListener(new ContactViewHolderClickListener(holder));
        return row;
    }
}
