/*
 * Binds SmartChargerActivity's views from the inflated layout and routes three of them to its
 * click method. Sixteen target fields are filled by id. Three of them (llSplashCharger, llContent,
 * llSettingsCharger) are assigned as plain View, and the rest are cast to ImageView, SwitchCompat,
 * TextView or LinearLayout. The close, turn-on and toolbar-menu views get debouncing listeners
 * that call target.click with the clicked view, and the binding keeps each of them in its own
 * field.
 */
package com.zennolin.cleaner.screen.smartCharger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolin.cleaner.R;

public class SmartChargerActivity_ViewBinding implements Unbinder {
    /**
     * The activity has no fields for these three views, so these are the only references to them
     * that the binding holds.
     */
    public View viewClose;
    public View viewTurnOn;
    public View viewMenuToolbar;

    /**
     * Must run on the main thread once the layout is inflated into source; any missing id throws
     * and stops binding at that point.
     */
    @UiThread
    public SmartChargerActivity_ViewBinding(final SmartChargerActivity target, View source) {
        // Assigned straight from findRequiredView with no castView, so no type check runs and the
        // target field takes a plain View.
        target.llSplashCharger = Utils.findRequiredView(source, R.id.ll_splash_charger, "field 'llSplashCharger'");
        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'back'"), R.id.im_back_toolbar, "field 'back'", ImageView.class);
        // The six switches get no listener here, so this binding does not route their toggles to
        // click.
        target.swOnOff = Utils.castView(Utils.findRequiredView(source, R.id.sw_onoff, "field 'swOnOff'"), R.id.sw_onoff, "field 'swOnOff'", SwitchCompat.class);
        target.swWifi = Utils.castView(Utils.findRequiredView(source, R.id.sw_wifi, "field 'swWifi'"), R.id.sw_wifi, "field 'swWifi'", SwitchCompat.class);
        target.swBrightness = Utils.castView(Utils.findRequiredView(source, R.id.sw_brightness, "field 'swBrightness'"), R.id.sw_brightness, "field 'swBrightness'", SwitchCompat.class);
        target.swBluetooth = Utils.castView(Utils.findRequiredView(source, R.id.sw_bluetooth, "field 'swBluetooth'"), R.id.sw_bluetooth, "field 'swBluetooth'", SwitchCompat.class);
        target.swSynchronized = Utils.castView(Utils.findRequiredView(source, R.id.sw_synchronized, "field 'swSynchronized'"), R.id.sw_synchronized, "field 'swSynchronized'", SwitchCompat.class);
        target.swChargingFinish = Utils.castView(Utils.findRequiredView(source, R.id.sw_charging_finish, "field 'swChargingFinish'"), R.id.sw_charging_finish, "field 'swChargingFinish'", SwitchCompat.class);
        target.tvStatusWifi = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_wifi, "field 'tvStatusWifi'"), R.id.tv_status_wifi, "field 'tvStatusWifi'", TextView.class);
        target.tvStatusBrightness = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_brightness, "field 'tvStatusBrightness'"), R.id.tv_status_brightness, "field 'tvStatusBrightness'", TextView.class);
        target.tvStatusBluetooth = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_bluetooth, "field 'tvStatusBluetooth'"), R.id.tv_status_bluetooth, "field 'tvStatusBluetooth'", TextView.class);
        target.tvStatusSync = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_sync, "field 'tvStatusSync'"), R.id.tv_status_sync, "field 'tvStatusSync'", TextView.class);
        target.llSettingsCharger = Utils.findRequiredView(source, R.id.ll_setting_charger, "field 'llSettingsCharger'");
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'title'"), R.id.tv_toolbar, "field 'title'", TextView.class);
        target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_banner, "field 'adsBanner'"), R.id.ads_banner, "field 'adsBanner'", LinearLayout.class);
        // Only these three views forward clicks. Each is required, so a layout lacking ic_close,
        // tv_turn_on or id_menu_toolbar throws there and leaves the views after it without
        // listeners.
        View view = Utils.findRequiredView(source, R.id.ic_close, "method 'click'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same target.click with the tapped view, which is
                // how the activity can tell close, turn-on and menu apart.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_turn_on, "method 'click'");
        viewTurnOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "method 'click'");
        viewMenuToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears nothing: the bound fields and listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
