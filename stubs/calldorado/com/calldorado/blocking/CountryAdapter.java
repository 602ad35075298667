/*
 * Stand-in for the Calldorado SDK's country list adapter (not served): one row per country; a
 * click tells c_3.
 */
package com.calldorado.blocking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calldorado.data.Country;

import java.util.List;

import app.blocking.listeners.CountryClickListener;

public class CountryAdapter extends BaseAdapter {

    public final CountryPickerListener c_3;
    private final List<Country> countries;

    public CountryAdapter(List<Country> countries, CountryPickerListener listener) {
        this.countries = countries;
        this.c_3 = listener;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Country getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        row.setText(getItem(position).toString());
        row.setOnClickListener(new CountryClickListener(this, getItem(position)));
        return row;
    }
}
