/*
 * Shows a settings screen whose nine switches mirror boolean flags kept in BatteryPreference, plus
 * a do-not-disturb row and a caller-ID row that open other screens. onCreate inflates the layout,
 * adds an ad banner, and runs init to bind the views and create the preference store. It then
 * copies each stored flag into its switch. Each tap on a switch reaches onClick, which writes the
 * switch's new state straight back to the store, so there is no separate save step. showTime runs
 * on create and again on every resume, so changes made on the DND screen appear on return.
 */
package com.zennolin.cleaner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;
import engine.app.campaign.FullAdsUtil;
import com.calldorado.Calldorado;

import java.util.Calendar;
import java.util.Locale;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private Locale myLocale;
    private LinearLayout adsbannersetting ;
    private SwitchCompat chargingSwitch, lowPowerSwitch, batteryChargeSwitch, batteryDrainSwitch, highJunkSwitch, highMemSwitch, highCacheSwitch, dupImageSwitch, newInstallSwitch;
    private Calendar calendar;
    private String AM_PM;
    private TextView startTimeTV, endTimeTV, txt;
    private int hour, mint;
    private RelativeLayout dndLayout;
    /**
     * Created in init; every read in onCreate and showTime and every write in onClick goes through
     * this one instance, so init has to run before any of them.
     */
    private BatteryPreference preferences;
    private RelativeLayout callerid_setting;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.settings));
        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adsbannersetting = findViewById(R.id.adsbannersetting);
        // The view returned by the ad helper is added as a child of the placeholder layout each
        // time the activity is created.
        adsbannersetting.addView(FullAdsUtil.getBanner(this));
        // Has to come before the calls below, because it assigns both the switch fields and
        // preferences; calling them first would throw NullPointerException.
        init();
        System.out.println("SettingActivity savein preferences :" + preferences.loadLocale());


        // Shows the stored DND window, or the off label, before the switches are restored.
        showTime();
        System.out.println("starttime "+preferences.getenableService());
        // setChecked from code does not fire the click listener, so restoring the stored states
        // writes nothing back to the preferences.
        chargingSwitch.setChecked(preferences.getenableService());
        lowPowerSwitch.setChecked(preferences.getLowPowerSwitch());
        batteryChargeSwitch.setChecked(preferences.getBatteryChargeSwitch());
        batteryDrainSwitch.setChecked(preferences.getBatteryDrainSwitch());
        highJunkSwitch.setChecked(preferences.getHighJunkSwitch());
        highMemSwitch.setChecked(preferences.getHighMemSwitch());
        highCacheSwitch.setChecked(preferences.getHighCacheSwitch());
        dupImageSwitch.setChecked(preferences.getImageDupSwitch());
        newInstallSwitch.setChecked(preferences.getNewAppSwitch());


    }

    /**
     * Binds the nine switches and the DND and caller-ID rows by id and creates the preference
     * store. It registers this activity as the click listener for all eleven views, so every tap
     * is routed through onClick.
     */
    private void init() {
        callerid_setting = findViewById(R.id.callerid_setting);
        chargingSwitch = (SwitchCompat) findViewById(R.id.charging_switch);
        lowPowerSwitch = (SwitchCompat) findViewById(R.id.low_power_switch);
        batteryChargeSwitch = (SwitchCompat) findViewById(R.id.battery_charger_switch);
        batteryDrainSwitch = (SwitchCompat) findViewById(R.id.battery_drain_switch);
        highJunkSwitch = (SwitchCompat) findViewById(R.id.high_junk_switch);
        highCacheSwitch = (SwitchCompat) findViewById(R.id.high_cache_switch);
        highMemSwitch = (SwitchCompat) findViewById(R.id.high_memory_switch);
        dupImageSwitch = (SwitchCompat) findViewById(R.id.duplicate_image_switch);
        newInstallSwitch = (SwitchCompat) findViewById(R.id.new_install_switch);

        dndLayout = (RelativeLayout) findViewById(R.id.dnd_layout);
        startTimeTV = (TextView) findViewById(R.id.startTime);
        endTimeTV = (TextView) findViewById(R.id.endTime);
        txt = (TextView) findViewById(R.id.txt);


        preferences = new BatteryPreference(SettingActivity.this);

        chargingSwitch.setOnClickListener(this);
        lowPowerSwitch.setOnClickListener(this);
        batteryChargeSwitch.setOnClickListener(this);
        batteryDrainSwitch.setOnClickListener(this);
        highJunkSwitch.setOnClickListener(this);
        highCacheSwitch.setOnClickListener(this);
        highMemSwitch.setOnClickListener(this);
        dupImageSwitch.setOnClickListener(this);
        newInstallSwitch.setOnClickListener(this);

        dndLayout.setOnClickListener(this);
        callerid_setting.setOnClickListener(this);

    }

    /**
     * When the DND flag is on, both stored times are shown with the label between them. When it is
     * off, the start time and label are hidden, and the end-time field is reused to show the off
     * string. INVISIBLE keeps the hidden views' space, so the row does not shift.
     */
    private void showTime() {


        if (preferences.getDNDService() == true) {
            startTimeTV.setVisibility(View.VISIBLE);
            txt.setVisibility(View.VISIBLE);
            startTimeTV.setText(preferences.getStartTime());
            endTimeTV.setText(preferences.getEndTime());
        } else if (preferences.getDNDService() != true) {
            startTimeTV.setVisibility(View.INVISIBLE);
            txt.setVisibility(View.INVISIBLE);
            endTimeTV.setText(getResources().getString(R.string.off));
        }


    }

    /**
     * Re-reads the DND state because the DND screen opened from onClick may have changed it while
     * this screen was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showTime();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate finishes this screen; the call still falls through to
        // the superclass, whose result is returned.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }




    /**
     * Each branch compares the clicked view's id. A switch has already toggled itself before its
     * click listener runs, so isChecked gives the new state, which is stored unchanged; for
     * example, tapping an unchecked low-power switch stores true.
     */
    @Override
    public void onClick(View view) {

        // Opens the caller-ID settings screen through the imported SDK's static helper, passing
        // this activity as the context.
        if (view.getId() == R.id.callerid_setting){
            Calldorado.createCalldoradoSettingsActivity(this);
        }

        if (view.getId() == R.id.charging_switch) {
            if (chargingSwitch.isChecked()) {
                preferences.setenableService(true);
            } else {
                preferences.setenableService(false);

            }

        }

        if (view.getId() == R.id.low_power_switch) {

            if (lowPowerSwitch.isChecked()) {
                preferences.setLowPowerSwitch(true);
            } else {
                preferences.setLowPowerSwitch(false);

            }

        }
        if (view.getId() == R.id.battery_charger_switch) {

            if (batteryChargeSwitch.isChecked()) {
                preferences.setBatteryChargeSwitch(true);
            } else {
                preferences.setBatteryChargeSwitch(false);

            }

        }
        if (view.getId() == R.id.battery_drain_switch) {

            if (batteryDrainSwitch.isChecked()) {
                preferences.setBatteryDrainSwitch(true);
            } else {
                preferences.setBatteryDrainSwitch(false);

            }

        }
        if (view.getId() == R.id.high_junk_switch) {

            if (highJunkSwitch.isChecked()) {
                preferences.setHighJunkSwitch(true);
            } else {
                preferences.setHighJunkSwitch(false);

            }

        }
        if (view.getId() == R.id.high_memory_switch) {

            if (highMemSwitch.isChecked()) {
                preferences.setHighMemSwitch(true);
            } else {
                preferences.setHighMemSwitch(false);

            }

        }
        if (view.getId() == R.id.high_cache_switch) {

            if (highCacheSwitch.isChecked()) {
                preferences.setHighCacheSwitch(true);
            } else {
                preferences.setHighCacheSwitch(false);

            }

        }
        if (view.getId() == R.id.duplicate_image_switch) {

            if (dupImageSwitch.isChecked()) {
                preferences.setImageDupSwitch(true);
            } else {
                preferences.setImageDupSwitch(false);

            }

        }
        if (view.getId() == R.id.new_install_switch) {

            if (newInstallSwitch.isChecked()) {
                preferences.setNewAppSwitch(true);
            } else {
                preferences.setNewAppSwitch(false);

            }

        } else if (view.getId() == R.id.dnd_layout) {

            // Reached through the else of the new-install check; the two ids differ, so a tap on
            // the DND row still lands here and opens DNDActivity.
            Intent intent = new Intent(getApplicationContext(), DNDActivity.class);
            startActivity(intent);


        }
    }


}
