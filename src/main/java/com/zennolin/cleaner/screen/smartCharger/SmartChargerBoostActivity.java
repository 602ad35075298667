package com.zennolin.cleaner.screen.smartCharger;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.data.TaskChargeDetail;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.widget.PinChargerView;

/**
 * Opened by BatteryStatusReceiver when power is connected. It shows the charge and runs
 * TaskChargeDetail, which turns off what the smart charger settings chose; the menu icon opens
 * those settings.
 */
public class SmartChargerBoostActivity extends BaseActivity implements TaskChargeDetail.OnTaskBoostListener {
    public ImageView imBackToolbar;
    public TextView tvTitleToolbar;
    public PinChargerView mPinChargerView;
    public ImageView imMenuToolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger_boost);
        ButterKnife.bind(this);
        tvTitleToolbar.setText(getString(R.string.title_smart_charger));
        imMenuToolbar.setVisibility(View.VISIBLE);
        // The sticky battery broadcast holds the last level; null when none was sent yet.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            mPinChargerView.setLevel(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(scale, 1));
        }
        new TaskChargeDetail(this, this).execute();
    }

    @Override
    public void onBoostComplete() {
        tvTitleToolbar.setText(getString(R.string.charge_optimized));
    }

    public void click(View view) {
        if (view.getId() == R.id.id_menu_toolbar) {
            startActivity(new Intent(this, SmartChargerActivity.class));
        }
    }
}
