/*
 * Stand-in for the Calldorado SDK's country picker dialog OFM (not served): the countries, a
 * cancel button; the picked country goes to c.
 */
package com.calldorado.blocking;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calldorado.data.Country;

import java.util.List;

import app.blocking.listeners.OfmCancelListener;
import app.blocking.listeners.OfmCountryPickerListener;

public class OFM extends Dialog {

    public static int a;

    public final CountryPickerListener c;

    public OFM(Context context, List<Country> countries, CountryPickerListener picked) {
        super(context);
        c = country -> {
            picked.a(country);
            dismiss();
        };
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(new CountryAdapter(countries, new OfmCountryPickerListener(this)));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new OfmCancelListener(this));
        root.addView(cancel);
        setContentView(root);
    }
}
