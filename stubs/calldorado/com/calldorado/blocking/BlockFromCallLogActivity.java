/*
 * Stand-in for the Calldorado SDK's "block from call log" screen (not served): the call log's
 * numbers (CallLogAdapter) and the back and close buttons.
 */
package com.calldorado.blocking;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.blocking.listeners.CallLogBackListener;
import app.blocking.listeners.CallLogCloseListener;

public class BlockFromCallLogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("Back");
        back.setOnClickListener(new CallLogBackListener(this));
        root.addView(back);
        ListView list = new ListView(this);
        list.setAdapter(new CallLogAdapter(this, numbers()));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView close = new TextView(this);
        close.setText("Close");
        close.setOnClickListener(new CallLogCloseListener(this));
        root.addView(close);
        setContentView(root);
    }

    private List<String> numbers() {
        List<String> numbers = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (!numbers.contains(cursor.getString(0))) {
                    numbers.add(cursor.getString(0));
                }
            }
        } catch (SecurityException e) {
            // no call log permission: an empty list
        }
        return numbers;
    }
}
