/*
 * Loads installed apps with TaskGetListApp, which reports to TaskListResultListener, and shows
 * them in two lists, each with its own adapter and click listener. The on/off switch is written to
 * PreferenceUtils at once and shows or hides both lists. Each group's "all" switch ticks or
 * unticks every app in that group. The ticked packages of both groups are written as one list on
 * every pause and whenever the main switch changes, but never while both lists are still empty.
 */
package com.zennolin.cleaner.screen.cleanNotification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.AppSelectAdapter;
import com.zennolin.cleaner.data.TaskGetListApp;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.service.NotificationListener;
import com.zennolin.cleaner.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import telsara.NetworkItemClickListener;
import telsara.TaskListResultListener;
import telsara.ThirdAppItemClickListener;

/**
 * The notification cleaner's settings: its on/off switch, and the apps whose notifications it
 * takes away (social and messaging apps apart from the others), each group with an "all" switch.
 * The ticked apps are saved when the screen is left.
 */
public class TelsaRaSettingActivity extends BaseActivity {
    public ImageView imBackToolbar, imActionToolbar;
    public TextView tvToolbar;
    public RecyclerView rcvNetwork, rcvThirdParty;
    public View llNetworkApp, llThirdApp, llListApp;
    public GoogleProgressBar mGoogleProgressBar;
    public SwitchCompat swNetworkAll, swThirdAppAll, swCleanNotification;
    public LinearLayout adsBanner;

    public List<TaskInfo> networkApps = new ArrayList<>();
    public List<TaskInfo> thirdApps = new ArrayList<>();
    /**
     * Declared Iterable so it can hold what getCleanNotificationPackages returns, until
     * bindSavedList swaps in a List.
     */
    public Iterable<String> selectedPackages;
    public AppSelectAdapter networkAdapter, thirdAppAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telsara_setting);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.title_notification_cleaner);
        selectedPackages = PreferenceUtils.getCleanNotificationPackages();
        networkAdapter = new AppSelectAdapter(networkApps, new NetworkItemClickListener(this));
        thirdAppAdapter = new AppSelectAdapter(thirdApps, new ThirdAppItemClickListener(this));
        rcvNetwork.setLayoutManager(new LinearLayoutManager(this));
        rcvNetwork.setAdapter(networkAdapter);
        rcvThirdParty.setLayoutManager(new LinearLayoutManager(this));
        rcvThirdParty.setAdapter(thirdAppAdapter);
        swCleanNotification.setChecked(PreferenceUtils.isNotificationCleanerOn());
        // The lists follow the saved switch state from the start, before any apps have loaded.
        llListApp.setVisibility(swCleanNotification.isChecked() ? View.VISIBLE : View.GONE);
        adsBanner.addView(getAdView());
        // Until the load reports back both app lists are empty, which saveSelectedPackages treats
        // as nothing to save.
        new TaskGetListApp(this, new TaskListResultListener(this)).execute();
    }

    /** The packages saved before, which the lists tick once loaded. */
    public void bindSavedList(List<String> savedList) {
        selectedPackages = savedList;
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.sw_network_all) {
            // The switch's state is read after the click has toggled it, so every app in the group
            // takes that state, whatever the rows showed before.
            checkAll(networkApps, swNetworkAll.isChecked());
            networkAdapter.notifyDataSetChanged();
        } else if (id == R.id.sw_third_app_all) {
            checkAll(thirdApps, swThirdAppAll.isChecked());
            thirdAppAdapter.notifyDataSetChanged();
        } else if (id == R.id.sw_clean_notification) {
            boolean on = swCleanNotification.isChecked();
            // Written at once and apart from the app lists, so it holds even if the screen is left
            // before loading ends.
            PreferenceUtils.putBoolean("notification cleaner on", on);
            llListApp.setVisibility(on ? View.VISIBLE : View.GONE);
            // Writes the current picks before loadCurrentNotifications runs below.
            saveSelectedPackages();
            // the notifications already in the bar from the chosen apps are taken at once
            if (on && NotificationListener.instance != null) {
                NotificationListener.instance.loadCurrentNotifications();
            }
        }
    }

    /**
     * Only sets the flag; the caller redraws the matching adapter.
     */
    private static void checkAll(List<TaskInfo> apps, boolean checked) {
        for (TaskInfo app : apps) {
            app.checked = checked;
        }
    }

    /** Writes the ticked packages; nothing is written before the apps are listed. */
    public void saveSelectedPackages() {
        // This keeps an early exit from overwriting the saved list with an empty one; unticking
        // every loaded app still saves an empty list, because the lists themselves are not empty.
        if (networkApps.isEmpty() && thirdApps.isEmpty()) {
            return;
        }
        List<String> packages = new ArrayList<>();
        // Network apps come first, then the others, each in list order. Example: A ticked in the
        // first list and B, C in the second save [A, B, C].
        for (List<TaskInfo> apps : new List[]{networkApps, thirdApps}) {
            for (TaskInfo app : apps) {
                if (app.checked) {
                    packages.add(app.appInfo.packageName);
                }
            }
        }
        PreferenceUtils.putList("list clean notification", packages);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause covers leaving by back, home or another screen.
        saveSelectedPackages();
    }
}
