/*
 * Wires SettingActivity's widgets to the inflated layout and routes their clicks. The constructor
 * looks up each required id in source. It casts the views the activity keeps as fields to their
 * widget type. It attaches a debouncing listener that forwards each click to target.click with the
 * clicked view. Thirteen views get listeners, and the binding keeps its own reference to each in a
 * public field, including five rows the activity never stores. Lookups run in a fixed order, and
 * the first missing or mistyped id throws, leaving every later field and listener unassigned.
 */
package com.zennolin.cleaner.screen.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Each of these fields holds a view that was given a click listener and is set once in the
     * constructor; nothing else in this class reads them.
     */
    public View viewUninstallScan;
    public View viewInstallScan;
    public View viewPhoneBoost;
    public View viewCpuCooler;
    public View viewBatterySave;
    public View viewProtectionRealTime;
    public View viewNotificationToggle;
    public View viewCdoManage;
    public View viewCreateShortcut;
    public View viewAppProtected;
    public View viewIgnoreList;
    public View viewJunkReminder;
    public View viewDisturb;
    /**
     * Must run on the main thread after the layout has been inflated into source. findRequiredView
     * throws an IllegalStateException whose message includes the description string when an id is
     * absent, so each id here must exist in that layout.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        // The view is looked up once and reused: it is cast into swUninstall for the activity and
        // also given the listener, so the field and the listener refer to the same switch.
        View view = Utils.findRequiredView(source, R.id.sw_uninstall_scan, "field 'swUninstall' and method 'click'");
        target.swUninstall = Utils.castView(view, R.id.sw_uninstall_scan, "field 'swUninstall'", SwitchCompat.class);
        viewUninstallScan = view;
        // DebouncingOnClickListener handles a click only while enabled, then disables itself until
        // a re-enable posted to the main thread runs, so a burst of rapid taps reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same target.click and passes the
                // clicked view as p0, so the activity must tell the controls apart from that view.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_install_scan, "field 'swInstall' and method 'click'");
        target.swInstall = Utils.castView(view, R.id.sw_install_scan, "field 'swInstall'", SwitchCompat.class);
        viewInstallScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_phone_boost, "field 'swPhoneBoost' and method 'click'");
        target.swPhoneBoost = Utils.castView(view, R.id.sw_phone_boost, "field 'swPhoneBoost'", SwitchCompat.class);
        viewPhoneBoost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_cpu_cooler, "field 'swCpuCooler' and method 'click'");
        target.swCpuCooler = Utils.castView(view, R.id.sw_cpu_cooler, "field 'swCpuCooler'", SwitchCompat.class);
        viewCpuCooler = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_battery_save, "field 'swBatterySave' and method 'click'");
        target.swBatterySave = Utils.castView(view, R.id.sw_battery_save, "field 'swBatterySave'", SwitchCompat.class);
        viewBatterySave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_protection_real_time, "field 'swProtectRealTime' and method 'click'");
        target.swProtectRealTime = Utils.castView(view, R.id.sw_protection_real_time, "field 'swProtectRealTime'", SwitchCompat.class);
        viewProtectionRealTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_notificaiton_toggle, "field 'swNotificationToggle' and method 'click'");
        target.swNotificationToggle = Utils.castView(view, R.id.sw_notificaiton_toggle, "field 'swNotificationToggle'", SwitchCompat.class);
        viewNotificationToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These three views are bound as fields only; with no listener attached, taps on them are
        // not forwarded to click by this binding.
        target.tvTimeRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_junk_remind, "field 'tvTimeRemind'"), R.id.tv_time_junk_remind, "field 'tvTimeRemind'", TextView.class);
        target.tvTimeDnd = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_dnd, "field 'tvTimeDnd'"), R.id.tv_time_dnd, "field 'tvTimeDnd'", TextView.class);
        target.bannerAds = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'bannerAds'"), R.id.ads_banner, "field 'bannerAds'", LinearLayout.class);
        // castView checks that the view is a RelativeLayout (or a subclass) and throws otherwise,
        // so the layout element with this id must have that type.
        view = Utils.findRequiredView(source, R.id.rl_cdo_manage, "field 'cdoManage' and method 'click'");
        target.cdoManage = Utils.castView(view, R.id.rl_cdo_manage, "field 'cdoManage'", RelativeLayout.class);
        viewCdoManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // From here on the description names only the method, so the activity gets no field for
        // these views. The binding's own field is the only reference kept to each.
        view = Utils.findRequiredView(source, R.id.ll_create_shortcut, "method 'click'");
        viewCreateShortcut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_app_protected, "method 'click'");
        viewAppProtected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ignore_list, "method 'click'");
        viewIgnoreList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_junk_reminder, "method 'click'");
        viewJunkReminder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dissturb, "method 'click'");
        viewDisturb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears nothing: the target's fields, the stored views and their listeners all stay as the
     * constructor set them.
     */
    @Override
    public void unbind() {
    }
}
