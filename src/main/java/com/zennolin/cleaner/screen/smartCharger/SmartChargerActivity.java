/*
 * onCreate shows the stored master flag and the four charging options, and disables and dims the
 * option switches while the master is off. In that state the intro view covers the screen. The
 * listeners are attached only after the first setChecked calls, so showing the stored values does
 * not make any listener write. The intro's button turns the master switch on, which goes through
 * SmartChargerSwitchListener, and fades the intro out with a callback when the fade ends.
 */
package com.zennolin.cleaner.screen.smartCharger;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.ui.listeners.smartcharger.BatteryFullCheckListener;
import app.ui.listeners.smartcharger.BluetoothCheckListener;
import app.ui.listeners.smartcharger.BrightnessCheckListener;
import app.ui.listeners.smartcharger.ChargerAnimationCallback;
import app.ui.listeners.smartcharger.SmartChargerSwitchListener;
import app.ui.listeners.smartcharger.SyncCheckListener;
import app.ui.listeners.smartcharger.WifiCheckListener;

/**
 * Smart charger settings: the master switch and what to turn off while charging. The switches
 * show the stored prefs; their listeners write them. While the charger is off an intro with a
 * "turn on" button covers the screen.
 */
public class SmartChargerActivity extends BaseActivity {
    /** The write-settings request code of BaseActivity.onActivityResult. */
    public static int requestCode = 115;

    public View llSplashCharger;
    public View llContent;
    public ImageView back;
    public SwitchCompat swOnOff;
    public SwitchCompat swWifi;
    public SwitchCompat swBrightness;
    public SwitchCompat swBluetooth;
    public SwitchCompat swSynchronized;
    public SwitchCompat swChargingFinish;
    public TextView tvStatusWifi;
    public TextView tvStatusBrightness;
    public TextView tvStatusBluetooth;
    public TextView tvStatusSync;
    public View llSettingsCharger;
    public TextView title;
    public LinearLayout adsBanner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger);
        ButterKnife.bind(this);
        title.setText(getString(R.string.title_smart_charger));

        // One flag decides the switches' enabled state, the block's alpha and whether the intro
        // shows.
        boolean enabled = PreferenceUtils.isSmartChargeEnabled();
        swOnOff.setChecked(enabled);
        showSwitch(swWifi, tvStatusWifi, PreferenceUtils.getBoolean("recharger wifi"), enabled);
        showSwitch(swBrightness, tvStatusBrightness, PreferenceUtils.getBoolean("recharger brightness"), enabled);
        showSwitch(swBluetooth, tvStatusBluetooth, PreferenceUtils.getBoolean("recharger bluetooth"), enabled);
        showSwitch(swSynchronized, tvStatusSync, PreferenceUtils.getBoolean("recharger syncchonized"), enabled);
        // The battery-full switch is not tied to the master flag and is never disabled here.
        swChargingFinish.setChecked(PreferenceUtils.getBoolean("turn on notifi battery full"));
        llSettingsCharger.setEnabled(enabled);
        // An alpha of 0.6 dims the option block while the charger is off.
        llSettingsCharger.setAlpha(enabled ? 1F : 0.6F);
        llSplashCharger.setVisibility(enabled ? View.GONE : View.VISIBLE);

        // Each listener here is given this activity, except BatteryFullCheckListener, which is one
        // shared instance.
        swOnOff.setOnCheckedChangeListener(new SmartChargerSwitchListener(this));
        swWifi.setOnCheckedChangeListener(new WifiCheckListener(this));
        swBrightness.setOnCheckedChangeListener(new BrightnessCheckListener(this));
        swBluetooth.setOnCheckedChangeListener(new BluetoothCheckListener(this));
        swSynchronized.setOnCheckedChangeListener(new SyncCheckListener(this));
        swChargingFinish.setOnCheckedChangeListener(BatteryFullCheckListener.INSTANCE);
        adsBanner.addView(getAdView());
    }

    /**
     * The switch and its status text are set from the same value, so they agree when the screen
     * opens.
     */
    public void showSwitch(SwitchCompat sw, TextView status, boolean checked, boolean enabled) {
        sw.setChecked(checked);
        sw.setEnabled(enabled);
        updateStatus(status, checked);
    }

    /**
     * Shows "On" in green or "Off" in grey.
     */
    public void updateStatus(TextView status, boolean checked) {
        status.setText(getString(checked ? R.string.on : R.string.off));
        status.setTextColor(ContextCompat.getColor(this, checked ? R.color.status_on_color : R.color.status_off_color));
    }

    /**
     * Close leaves the screen; "turn on" switches the charger on and fades the intro out.
     */
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ic_close) {
            finish();
        } else if (id == R.id.tv_turn_on) {
            // A setChecked from code fires the listener attached in onCreate just as a user toggle
            // would, so the master preference is handled there.
            swOnOff.setChecked(true);
            // The fade lasts 500 ms, and ChargerAnimationCallback runs once it ends.
            YoYo.with(Techniques.FadeOut).duration(500L).onEnd(new ChargerAnimationCallback(this)).playOn(llSplashCharger);
        }
    }
}
