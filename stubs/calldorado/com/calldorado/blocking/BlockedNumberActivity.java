/*
 * Stand-in for the Calldorado SDK's blocked-number list screen (not served): the list
 * (BlockedNumbersAdapter) and the exit and finish buttons.
 */
package com.calldorado.blocking;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.blocking.listeners.BlockedNumberExitListener;
import app.blocking.listeners.BlockedNumberFinishListener;

public class BlockedNumberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView exit = new TextView(this);
        exit.setText("Back");
        exit.setOnClickListener(new BlockedNumberExitListener(this));
        root.addView(exit);
        ListView list = new ListView(this);
        list.setAdapter(new BlockedNumbersAdapter(this, BlockDbHandler.d(this).all()));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView done = new TextView(this);
        done.setText("Done");
        done.setOnClickListener(new BlockedNumberFinishListener(this));
        root.addView(done);
        setContentView(root);
    }
}
