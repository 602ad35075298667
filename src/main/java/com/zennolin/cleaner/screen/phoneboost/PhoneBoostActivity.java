/*
 * Runs one boost in order. onCreate takes the function from the intent extra, or phone boost if
 * the extra is missing, shows that function's scan view and starts TaskListBoost. The task sends
 * each app label to onTaskLabelUpdated for the animation. It then hands the whole list to
 * onTaskListLoaded, which fills runningApps in place, sorts it and asks the scan view to finish.
 * The scan view's callback, onScanDone, hides the animation once and reveals the list. Ticks
 * refresh the counters through updateSelection, and the boost button passes runningApps to
 * KillAppProgress and goes on to the result screen.
 */
package com.zennolin.cleaner.screen.phoneboost;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.AppSelectAdapter;
import com.zennolin.cleaner.data.KillAppProgress;
import com.zennolin.cleaner.data.TaskListBoost;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.widget.CpuScanView;
import com.zennolin.cleaner.widget.PowerScanView;
import com.zennolin.cleaner.widget.RocketScanView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.scan.animation.HideCpuViewTask;
import app.scan.animation.HidePowerViewTask;
import app.scan.animation.HideRocketViewTask;
import app.ui.listeners.menu.PhoneBoostMenuListener;
import app.ui.listeners.menu.TaskInfoComparator;

/**
 * Phone boost, CPU cooler and power saving ("data open boost screen" names which): scans the
 * running user apps behind the function's animation, lists them ticked unless on the ignore list,
 * and boost stops the ticked ones, then opens the result screen.
 */
public class PhoneBoostActivity extends BaseActivity implements TaskListBoost.OnTaskListListener, AppSelectAdapter.ItemClickListener {

    public RocketScanView mRocketScanView;
    public CpuScanView mCpuScanView;
    public PowerScanView mPowerScanView;
    public TextView tvToolbar;
    public ImageView imBack;
    public TextView tvNumberAppKill;
    public RelativeLayout llPhoneBooster;
    public RecyclerView rcvAppRunning;
    public CheckBox cbSelectAll;
    public TextView tvContentHeader;
    public TextView tvSelectAll;
    public TextView tvBoost;
    public ImageView imMenuToolbar;
    public LinearLayout adsBanner;

    /**
     * Which of the three modes this screen runs; each branch below treats any value other than
     * CPU_COOLER or POWER_SAVING as phone boost.
     */
    public Config.FUNCTION function;
    /**
     * The same list object is given to AppSelectAdapter, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    public List<TaskInfo> runningApps = new ArrayList<>();
    public AppSelectAdapter adapter;
    /**
     * Guards onScanDone so the hide animation and the list reveal happen at most once, even if the
     * scan view reports done more than once.
     */
    public boolean scanDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        ButterKnife.bind(this);
        adsBanner.addView(getAdView());
        // getSerializableExtra returns null when the extra is missing; the next lines fall back to
        // PHONE_BOOST.
        function = (Config.FUNCTION) getIntent().getSerializableExtra("data open boost screen");
        if (function == null) {
            function = Config.FUNCTION.PHONE_BOOST;
        }
        // For each of the three boost functions, exactly one of these three views ends up VISIBLE.
        mRocketScanView.setVisibility(function == Config.FUNCTION.PHONE_BOOST ? View.VISIBLE : View.GONE);
        mCpuScanView.setVisibility(function == Config.FUNCTION.CPU_COOLER ? View.VISIBLE : View.GONE);
        mPowerScanView.setVisibility(function == Config.FUNCTION.POWER_SAVING ? View.VISIBLE : View.GONE);
        tvToolbar.setText(function.title);
        // CPU_COOLER gets the cool-down label, POWER_SAVING the save-power label, and every other
        // function the plain boost label.
        tvBoost.setText(function == Config.FUNCTION.CPU_COOLER ? R.string.boost_cool_down
                : function == Config.FUNCTION.POWER_SAVING ? R.string.boost_save_power : R.string.boost_boost);
        imBack.setOnClickListener(v -> finish());
        // The list stays hidden until onScanDone runs.
        llPhoneBooster.setVisibility(View.GONE);
        adapter = new AppSelectAdapter(runningApps, this);
        rcvAppRunning.setLayoutManager(new LinearLayoutManager(this));
        rcvAppRunning.setAdapter(adapter);
        // Started last, after the adapter exists, because the task's results go into runningApps
        // and the adapter.
        new TaskListBoost(this).execute();
    }

    @Override
    public void onTaskLabelUpdated(String appLabel) {
        // Sends the label to whichever scan view is visible for this function.
        if (function == Config.FUNCTION.CPU_COOLER) {
            mCpuScanView.setContent(appLabel);
        } else if (function == Config.FUNCTION.POWER_SAVING) {
            mPowerScanView.setContent(appLabel);
        } else {
            mRocketScanView.setContent(appLabel);
        }
    }

    @Override
    public void onTaskListLoaded(List<TaskInfo> apps) {
        runningApps.clear();
        runningApps.addAll(apps);
        // Sorted with TaskInfoComparator before the adapter is notified, so the list first appears
        // already in that order.
        Collections.sort(runningApps, TaskInfoComparator.INSTANCE);
        adapter.notifyDataSetChanged();
        // Sets the counters from the ticks the loaded items already carry.
        updateSelection();
        if (function == Config.FUNCTION.CPU_COOLER) {
            mCpuScanView.showDone(this::onScanDone);
        } else if (function == Config.FUNCTION.POWER_SAVING) {
            // The power scan view also gets the loaded apps, unlike the other two views.
            mPowerScanView.showDone(runningApps, this::onScanDone);
        } else {
            mRocketScanView.showDone(this::onScanDone);
        }
    }

    /** The scan animation has ended: hide it and show the list. */
    public void onScanDone() {
        if (scanDone) {
            return;
        }
        scanDone = true;
        // A Handler built with no arguments uses the calling thread's looper; the hide task runs
        // later from that queue, after the list has been made visible below.
        Handler handler = new Handler();
        if (function == Config.FUNCTION.CPU_COOLER) {
            handler.post(new HideCpuViewTask(mCpuScanView));
        } else if (function == Config.FUNCTION.POWER_SAVING) {
            handler.post(new HidePowerViewTask(mPowerScanView));
        } else {
            handler.post(new HideRocketViewTask(mRocketScanView));
        }
        llPhoneBooster.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {
        // The position is not used; the counters are recounted from every item.
        updateSelection();
    }

    /**
     * Counts the ticked apps on each call. Example: with 5 apps and all 5 ticked, the count shows
     * 5 and select-all is checked. With 0 apps, the count shows 0 and select-all is unchecked,
     * because of the ticked > 0 test.
     */
    public void updateSelection() {
        int ticked = 0;
        for (TaskInfo app : runningApps) {
            if (app.checked) {
                ticked++;
            }
        }
        tvNumberAppKill.setText(String.valueOf(ticked));
        tvContentHeader.setText(getString(R.string.boost_running_apps, runningApps.size()));
        cbSelectAll.setChecked(ticked > 0 && ticked == runningApps.size());
    }

    public void click(View v) {
        int id = v.getId();
        // The checkbox has already toggled when click runs, so its new state is copied to every
        // app.
        if (id == R.id.cb_select_all) {
            for (TaskInfo app : runningApps) {
                app.checked = cbSelectAll.isChecked();
            }
            adapter.notifyDataSetChanged();
            updateSelection();
        } else if (id == R.id.tv_boost) {
            // The kill task is started but not waited for: the function is recorded, the result
            // screen opened and this activity finished straight away.
            new KillAppProgress(this, runningApps).execute();
            PreferenceUtils.setFunctionRun(function);
            showResultScreen(function);
            finish();
        } else if (id == R.id.id_menu_toolbar) {
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.getMenuInflater().inflate(R.menu.menu_phone_boost, popupMenu.getMenu());
            // PhoneBoostMenuListener receives this activity and handles the chosen menu item.
            popupMenu.setOnMenuItemClickListener(new PhoneBoostMenuListener(this));
            popupMenu.show();
        }
    }
}
