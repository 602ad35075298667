/*
 * Stand-in for the Calldorado SDK's call-blocking screen (com.calldorado.blocking.BlockActivity,
 * not served): the fields and steps its hoisted listeners (app.blocking.listeners) touch, and a
 * plain screen wiring them. The settings are kept in the SDK's call-blocking config (JFU); the
 * call blocking itself (the SDK's call service) is not rebuilt.
 */
package com.calldorado.blocking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;

import app.blocking.listeners.BlockBackClickListener;
import app.blocking.listeners.BlockHiddenCheckListener;
import app.blocking.listeners.BlockInternationalsCheckListener;
import app.blocking.listeners.BlockMenuClickListener;
import app.blocking.listeners.BlockTypeToggleListener;
import app.blocking.listeners.BlockedListOpenListener;
import app.blocking.listeners.HiddenNumbersToggleListener;
import app.blocking.listeners.InternationalNumbersToggleListener;

public class BlockActivity extends AppCompatActivity {

    public static String k = "BlockActivity";

    public Context l;
    public Configs p;
    /** How blocked calls are stopped. */
    public Calldorado.BlockType m;
    /** The last switch state set. */
    public boolean o;
    /** The prefix dialog and the manual number dialog. */
    public x7c q;
    public JnW r;
    public Views s;

    /** The screen's rows. */
    public static class Views {
        public final Row hiddenNumbers = new Row();
        public final Row internationalNumbers = new Row();
        public final Row howToBlock = new Row();
        public final Row manualNumbers = new Row();
    }

    public static class Row {
        public TextView textTitle;
        public TextView tvState;
        public CompoundButton switchComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l = this;
        p = CalldoradoApplication.g(this).d;
        m = "Mute".equals(p.g().h) ? Calldorado.BlockType.Mute : Calldorado.BlockType.HangUp;
        s = new Views();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);

        TextView back = title("Back");
        back.setOnClickListener(new BlockBackClickListener(this));
        list.addView(back);
        LinearLayout hidden = row(list, s.hiddenNumbers, "Block hidden numbers");
        s.hiddenNumbers.switchComponent.setChecked(p.g().i);
        s.hiddenNumbers.switchComponent.setOnCheckedChangeListener(new BlockHiddenCheckListener(this));
        hidden.setOnClickListener(new HiddenNumbersToggleListener(this));
        LinearLayout international = row(list, s.internationalNumbers, "Block international numbers");
        s.internationalNumbers.switchComponent.setChecked(p.g().j);
        s.internationalNumbers.switchComponent.setOnCheckedChangeListener(new BlockInternationalsCheckListener(this));
        international.setOnClickListener(new InternationalNumbersToggleListener(this));
        LinearLayout how = row(list, s.howToBlock, "How to block");
        s.howToBlock.tvState.setText(I(m));
        how.setOnClickListener(new BlockTypeToggleListener(this));
        LinearLayout manual = row(list, s.manualNumbers, "Add numbers");
        manual.setOnClickListener(new BlockMenuClickListener(this));
        TextView blocked = title("My blocked numbers");
        blocked.setOnClickListener(new BlockedListOpenListener(this));
        list.addView(blocked);
    }

    private TextView title(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    private LinearLayout row(LinearLayout list, Row row, String text) {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        row.textTitle = title(text);
        line.addView(row.textTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (row == s.howToBlock || row == s.manualNumbers) {
            row.tvState = title("");
            line.addView(row.tvState);
        } else {
            row.switchComponent = new SwitchCompat(this);
            line.addView(row.switchComponent);
        }
        list.addView(line);
        return line;
    }

    /** The name shown for a block type. */
    public String I(Calldorado.BlockType type) {
        return type == Calldorado.BlockType.Mute ? "Mute" : "Hang up";
    }

    /** Opens the contacts to block from. */
    public void G() {
        startActivity(new Intent(this, BlockFromContactsActivity.class));
    }

    /** A dialog closed: the manual row shows how many entries are blocked. */
    public void H() {
        s.manualNumbers.tvState.setText(String.valueOf(BlockDbHandler.d(this).all().size()));
    }
}
