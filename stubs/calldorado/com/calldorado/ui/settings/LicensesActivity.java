/*
 * Stand-in for the Calldorado SDK's licences screen (not served): the libraries (ads.EcB), each
 * opening its licence text, and the close and done buttons.
 */
package com.calldorado.ui.settings;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import ads.EcB;
import app.ui.settings.listeners.LicensesCloseClickListener;
import app.ui.settings.listeners.LicensesDoneClickListener;
import app.ui.settings.listeners.LicensesItemClickListener;

public class LicensesActivity extends AppCompatActivity {

    public static int k;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        LicensesItemClickListener itemClick = new LicensesItemClickListener(this);
        for (Map.Entry<Integer, EcB> entry : EcB.x7c.entrySet()) {
            TextView item = new TextView(this);
            item.setText(entry.getValue().name);
            item.setPadding(32, 24, 32, 24);
            int id = entry.getKey();
            item.setOnClickListener(view -> itemClick.t53(view, id));
            list.addView(item);
        }
        TextView close = new TextView(this);
        close.setText("Close");
        close.setOnClickListener(new LicensesCloseClickListener(this));
        list.addView(close);
        TextView done = new TextView(this);
        done.setText("Done");
        done.setOnClickListener(new LicensesDoneClickListener(this));
        list.addView(done);
        setContentView(list);
    }
}
