/*
 * Settings screen for a quiet-hours window: a switch turns the mode on or off, and two 24-hour
 * time pickers set its start and end. Everything is stored in BatteryPreference, the switch state
 * as a boolean and each time as an "HH:mm" string that ScanPermissionReceiver later parses. When
 * the mode is off, an overlay covers and disables the pickers, and tapping it shows a toast.
 * onResume reapplies the stored state so the screen matches the preference each time it returns.
 */
package com.zennolin.cleaner.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import engine.app.adshandler.AHandler;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;

import java.util.Calendar;

public class DNDActivity extends AppCompatActivity implements View.OnClickListener {
    private TimePicker startTimePicker, endTimePicker;
    private SwitchCompat dndSwitch;
    private TextView txt;
    Calendar endCal=null;
    Calendar startCal=null;
    private LinearLayout pickerLayOut, transLayout,adsbannerdnd;
    private BatteryPreference preference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dnd_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.settings));
        toolbar.setTitleTextColor(getResources().getColor(R.color.deep_white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adsbannerdnd = (LinearLayout) findViewById(R.id.adsbannerdnd);
        // The native ad view from AHandler is placed in the banner container before the rest of
        // the screen is set up.
        adsbannerdnd.addView(AHandler.getInstance().getNativeMedium(this));
        // init must run first, because it creates the preference object that the next line reads.
        init();
        dndSwitch.setChecked(preference.getDNDService());
    }

    private void init() {
        startTimePicker = (TimePicker) findViewById(R.id.startTimePicker);
        endTimePicker = (TimePicker) findViewById(R.id.endTimePicker);
        dndSwitch = (SwitchCompat) findViewById(R.id.dndswitch);
        txt = (TextView) findViewById(R.id.txt);
        transLayout = (LinearLayout) findViewById(R.id.translayout);
        pickerLayOut = (LinearLayout) findViewById(R.id.pickerLayout);
        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);
        preference = new BatteryPreference(this);
        System.out.println("147 time picker onCreate "+preference.getStartTime()+" "+preference.getEndTime());

        // Stored times must be "HH:mm", or parsing fails here. They are set before any time-change
        // listener exists, so loading them does not write back to the preferences.
        startTimePicker.setCurrentHour(Integer.parseInt(preference.getStartTime().split(":")[0]));
        startTimePicker.setCurrentMinute(Integer.parseInt(preference.getStartTime().split(":")[1]));
        endTimePicker.setCurrentHour(Integer.parseInt(preference.getEndTime().split(":")[0]));
        endTimePicker.setCurrentMinute(Integer.parseInt(preference.getEndTime().split(":")[1]));

        // A click listener rather than a checked-change listener: only user taps reach onClick, so
        // the setChecked call in onCreate does not change the stored value.
        dndSwitch.setOnClickListener(this);
        if (preference.getDNDService()) {
            txt.setText(getResources().getString(R.string.on));
            setPickerLayout();

        } else {
            txt.setText(getResources().getString(R.string.off));
            setTransLayout();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dndswitch:
                // The switch has already flipped when the click arrives, so its new state is what
                // gets stored.
                if (dndSwitch.isChecked()) {
                    preference.setDNDService(true);

                    txt.setText(getResources().getString(R.string.on));
                    setPickerLayout();
                } else {
                    preference.setDNDService(false);
                    txt.setText(getResources().getString(R.string.off));
                    setTransLayout();

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (preference.getDNDService()) {
            txt.setText(getResources().getString(R.string.on));
            setPickerLayout();
        } else {
            txt.setText(getResources().getString(R.string.off));
            setTransLayout();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //If the home button is pressed, finish the current activity
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the overlay and disables both pickers; the overlay takes the taps so the user is told
     * why the pickers do not respond.
     */
    private void setTransLayout() {
        transLayout.setVisibility(View.VISIBLE);
        pickerLayOut.setClickable(false);
        startTimePicker.setClickable(false);
        endTimePicker.setClickable(false);
        startTimePicker.setEnabled(false);
        endTimePicker.setEnabled(false);
        transLayout.setClickable(true);

        transLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.dndToast),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Hides the overlay and re-enables the pickers. Each call replaces each picker's single
     * time-change listener, so calling it from both init and onResume does not stack listeners.
     */
    private void setPickerLayout() {
        transLayout.setVisibility(View.INVISIBLE);
        pickerLayOut.setClickable(true);
        startTimePicker.setClickable(true);
        endTimePicker.setClickable(true);
        transLayout.setClickable(true);
        startTimePicker.setEnabled(true);
        endTimePicker.setEnabled(true);
        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                System.out.println("147 inside startPicker "+hourOfDay+" "+minute);
                String hour = "";
                String min = "";
               // Zero-pads to two digits, so 7:05 in the picker is stored as "07:05"; the receiver
               // splits on the colon and parses each half.
               if(hourOfDay < 10)
                        hour = "0" + hourOfDay;
                else
                     hour = "" + hourOfDay;
                  if(minute< 10)
                       min = "0" + minute;
               else
                    min = "" + minute;

                preference.setStartTime( hour + ":" + min);


            }
        });
        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                System.out.println("147 inside endPicker "+hourOfDay+" "+minute);
                String hour = "";
                String min = "";
                if(hourOfDay < 10)
                    hour = "0" + hourOfDay;
                else
                    hour = "" + hourOfDay;
                if(minute< 10)
                    min = "0" + minute;
                else
                    min = "" + minute;

                // Only the changed picker's value is written; the other end of the window keeps
                // its stored value.
                preference.setEndTime( hour + ":" + min);

              }
        });
    }


    /**
     * Builds a Calendar for today at the given hour and minute, keeping the current seconds and
     * milliseconds; getStartCalender below does the same.
     */
    public Calendar getEndCalender(int h,int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);

        return calendar;
    }

    public Calendar getStartCalender(int h,int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        return calendar;
    }
}
