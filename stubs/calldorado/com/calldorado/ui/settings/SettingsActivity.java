/*
 * Stand-in for the Calldorado SDK's settings screen (com.calldorado.ui.settings.SettingsActivity,
 * not served): the fields and steps its hoisted listeners (app.ui.settings.listeners) touch, and
 * a plain screen that wires them: one row per caller-ID switch, kept in the SDK's settings
 * (CalldoradoApplication.s()). The SDK's own layout and server are not rebuilt.
 */
package com.calldorado.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import ads.Jla;
import ads.Label;
import ads.U54;
import ads.kd3;
import app.ui.settings.listeners.AcceptEulaCallback;
import app.ui.settings.listeners.BackClickListener;
import app.ui.settings.listeners.CallScreeningRoleClickListener;
import app.ui.settings.listeners.ClientIdLongClickListener;
import app.ui.settings.listeners.CompletedCallsClickListener;
import app.ui.settings.listeners.CompletedCallsToggleListener;
import app.ui.settings.listeners.ContactsCheckListener;
import app.ui.settings.listeners.DarkModeCheckListener;
import app.ui.settings.listeners.ContactsClickListener;
import app.ui.settings.listeners.ContactsRowClickListener;
import app.ui.settings.listeners.DebugUnlockClickListener;
import app.ui.settings.listeners.DismissedCallsClickListener;
import app.ui.settings.listeners.DismissedCallsToggleListener;
import app.ui.settings.listeners.DismissedRowClickListener;
import app.ui.settings.listeners.InAppTimeoutScheduler;
import app.ui.settings.listeners.LicensesClickListener;
import app.ui.settings.listeners.LocationRowClickListener;
import app.ui.settings.listeners.MissedCallsCheckListener;
import app.ui.settings.listeners.MissedCallsClickListener;
import app.ui.settings.listeners.MissedCallsToggleListener;
import app.ui.settings.listeners.OpenDebugClickListener;
import app.ui.settings.listeners.PrimarySwitchRowClickListener;
import app.ui.settings.listeners.ReadTermsClickListener;
import app.ui.settings.listeners.SecondaryToggleClickListener;
import app.ui.settings.listeners.SettingsToggleListener;
import app.ui.settings.listeners.ShareDialogClickListener;
import app.ui.settings.listeners.ShowCustomizationClickListener;
import app.ui.settings.listeners.ShowSettingsOptionsClickListener;
import app.ui.settings.listeners.TapCounterClickListener;
import app.ui.settings.listeners.ThirdSwitchRowClickListener;
import app.ui.settings.listeners.ToggleClickListener;
import app.ui.settings.listeners.UnknownCallsCheckListener;
import app.ui.settings.listeners.UnknownCallsClickListener;
import app.ui.settings.listeners.UnknownCallsRowClickListener;
import app.ui.settings.listeners.YourLocationCheckListener;

import com.calldorado.CalldoradoApplication;
import com.calldorado.blocking.BlockActivity;

public class SettingsActivity extends AppCompatActivity {

    public static String k = "SettingsActivity";

    public Context y;
    public CalldoradoApplication m;
    public CalldoradoApplication.Settings t;
    /** The view snackbars show on. */
    public View Y;
    /** The settings options dialog. */
    public U54 I;
    public final Handler p1 = new Handler(Looper.getMainLooper());

    /** Switches: the missed-calls opt-in, missed, completed, dismissed, unknown, contacts, location, extra, dark mode. */
    public SwitchCompat N0, O0, P0, Q0, R0, S0, T0, U0, V0;
    /** Row titles. */
    public TextView d0, e0, f0, g0, i0, j0;

    /** Opened from the app's own conditions flow. */
    public boolean r;
    /** A setting changed on this screen. */
    public boolean g1;
    /** The third-party data was cleared; the timeout ran; the clean-up ended. */
    public boolean j1, k1, l1;
    /** Taps on the version line, and whether the reset is pending. */
    public int q1;
    public boolean r1;

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y = this;
        m = CalldoradoApplication.g(this);
        t = m.s();
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        Y = scroll;
        setContentView(scroll);

        TextView back = text("Back");
        back.setOnClickListener(new BackClickListener(this));

        N0 = row("Show caller ID", t.yCh(), null, new MissedCallsToggleListener(this), null);
        O0 = row("Missed calls", t.yCh(), new SecondaryToggleClickListener(this), new MissedCallsCheckListener(this), new MissedCallsClickListener(this));
        d0 = lastTitle;
        P0 = row("Completed calls", t.eIS(), new PrimarySwitchRowClickListener(this), new CompletedCallsToggleListener(this), new CompletedCallsClickListener(this));
        e0 = lastTitle;
        Q0 = row("No answer", t.L1y(), new DismissedRowClickListener(this), new DismissedCallsToggleListener(this), new DismissedCallsClickListener(this));
        f0 = lastTitle;
        R0 = row("Unknown callers", t.GeX(), new ToggleClickListener(this), new UnknownCallsCheckListener(this), new UnknownCallsClickListener(this));
        g0 = lastTitle;
        S0 = row("Show for contacts", t.JFU(), new ContactsRowClickListener(this), new ContactsCheckListener(this), new ContactsClickListener(this));
        i0 = lastTitle;
        T0 = row("Your location", t.SkD(), new LocationRowClickListener(this), new YourLocationCheckListener(this), null);
        j0 = lastTitle;
        U0 = row("Extra caller information", t.Eur(), new UnknownCallsRowClickListener(this), new SettingsToggleListener(this), null);
        V0 = row("Dark mode", t.ZKK(), new ThirdSwitchRowClickListener(this), new DarkModeCheckListener(this), null);

        text("Call blocking").setOnClickListener(new CallScreeningRoleClickListener(this));
        text("Customize").setOnClickListener(new ShowCustomizationClickListener(this));
        text("Settings options").setOnClickListener(new ShowSettingsOptionsClickListener(this));
        text("Share").setOnClickListener(new ShareDialogClickListener(this));
        text("Read the terms").setOnClickListener(new ReadTermsClickListener(this));
        text("Licenses").setOnClickListener(new LicensesClickListener(this));
        TextView version = text("Version");
        version.setOnClickListener(new TapCounterClickListener(this));
        version.setOnLongClickListener(new ClientIdLongClickListener(this, m.d.j().o == null ? "" : m.d.j().o));
        text("Unlock debug").setOnClickListener(new DebugUnlockClickListener(this));
        text("Debug").setOnClickListener(new OpenDebugClickListener(this));

        p1.postDelayed(new InAppTimeoutScheduler(this), 10000L);
    }

    private TextView lastTitle;

    private TextView text(String title) {
        TextView view = new TextView(this);
        view.setText(title);
        view.setPadding(32, 24, 32, 24);
        list.addView(view);
        return view;
    }

    private SwitchCompat row(String title, boolean on, View.OnClickListener rowClick,
                             CompoundButton.OnCheckedChangeListener check, View.OnClickListener info) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(32, 16, 32, 16);
        lastTitle = new TextView(this);
        lastTitle.setText(title);
        row.addView(lastTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (info != null) {
            TextView help = new TextView(this);
            help.setText("?");
            help.setPadding(16, 0, 16, 0);
            help.setOnClickListener(info);
            row.addView(help);
        }
        SwitchCompat toggle = new SwitchCompat(this);
        toggle.setChecked(on);
        if (check != null) {
            toggle.setOnCheckedChangeListener(check);
        }
        row.addView(toggle);
        if (rowClick != null) {
            row.setOnClickListener(rowClick);
        }
        list.addView(row);
        return toggle;
    }

    /** Explains the setting and offers the conditions; accepting runs AcceptEulaCallback. */
    public void V(Label label, boolean on) {
        new AlertDialog.Builder(this)
                .setTitle(label.toString())
                .setMessage((on ? "On" : "Off") + ". Accept the terms to change this setting.")
                .setPositiveButton("Accept", (d, which) -> new AcceptEulaCallback(this).t53())
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** A setting was turned off: the row's text, whether to confirm, the switch, the row code. */
    public void Y(String text, boolean confirm, SwitchCompat toggle, int code) {
        kd3.t53(k, "turned off " + text + " (" + code + ")");
    }

    /** A caller-ID setting was turned on. */
    public void S() {
        kd3.t53(k, "caller ID setting on");
    }

    /** Settings changed: kept already by the switches' setters. */
    public void Z() {
        kd3.t53(k, "settings changed " + g1);
    }

    /** The missed-calls opt-in turned on. */
    public void N() {
        t.s4K(true);
    }

    /** Opens call blocking. */
    public void O() {
        startActivity(new Intent(this, BlockActivity.class));
    }

    /** The debug flag changed. */
    public void P() {
        kd3.t53(k, "debug " + m.d.a().f());
    }

    /** The conditions were accepted: the switches show the stored settings. */
    public void Q() {
        O0.setChecked(t.yCh());
        P0.setChecked(t.eIS());
    }

    /** The third-party data step ended. */
    public void L() {
        kd3.t53(k, "third-party data step done");
    }

    /** Dark mode changed. */
    public void a0() {
        kd3.t53(k, "dark mode " + t.ZKK());
    }
}
