package com.zennolin.cleaner.screen.zalmenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.adapter.AppIconAdapter;
import com.zennolin.cleaner.data.KillAppProgress;
import com.zennolin.cleaner.data.TaskListBoost;
import com.zennolin.cleaner.data.TotalRamTask;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.BaseActivity;
import com.zennolin.cleaner.utils.Config;
import com.zennolin.cleaner.utils.PreferenceUtils;
import com.zennolin.cleaner.widget.circularprogressindicator.CircularProgressIndicator;

import java.util.List;
import java.util.concurrent.Callable;

import app.zalmenia.listeners.ApplyHideNotificationCallable;
import app.zalmenia.listeners.RamUsageCallback;
import app.zalmenia.listeners.ZalmeNiaAppClickListener;

/**
 * Game booster: the RAM gauge, the game list (the last slot adds games through the picker), a tap
 * stops the running apps and launches the game, a launcher shortcut, and the switch that hides
 * notifications while gaming.
 */
public class ZalmeNiaActivity extends BaseActivity {

    public ImageView imBackToolbar;
    public TextView tvTitleToolbar;
    public TextView tvRamUsed;
    public CircularProgressIndicator prgRamUsed;
    public RecyclerView rcvZalmeNia;
    public RelativeLayout llAnimationBoost;
    public ImageView imIconApp;
    public ImageView imRocketBoost;
    public TextView tvNumberApp;
    public SwitchCompat cbHideNotification;
    public LinearLayout adsBanner;

    public AppIconAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalmenia);
        ButterKnife.bind(this);
        adsBanner.addView(getAdView());
        tvTitleToolbar.setText(Config.FUNCTION.GAME_BOOSTER_MAIN.title);
        imBackToolbar.setOnClickListener(v -> finish());
        cbHideNotification.setChecked(PreferenceUtils.getBoolean("hide notification"));
        rcvZalmeNia.setLayoutManager(new GridLayoutManager(this, 4));
        new TotalRamTask(new RamUsageCallback(this)).execute();
    }

    /** Rebuilt on each resume, so games added in the picker show at once. */
    @Override
    public void onResume() {
        super.onResume();
        List<String> games = PreferenceUtils.getHideNotificationPackages();
        games.add(null);
        adapter = new AppIconAdapter(games);
        adapter.listener = new ZalmeNiaAppClickListener(this);
        rcvZalmeNia.setAdapter(adapter);
    }

    /** Runs the task once notification access is held, since hiding needs the listener service. */
    public void runWithPermission(Callable callable) throws Exception {
        runIfNotificationAccess(callable);
    }

    public void click(View v) {
        if (v.getId() == R.id.tv_create_shortcut) {
            // through the app's start, whose dashboard opens the game booster for this click value
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.putExtra("click_type", "shortcut");
            intent.putExtra("click_value", "DASH_GAME_BOOSTER");
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "game booster")
                    .setShortLabel(getString(Config.FUNCTION.GAME_BOOSTER.title))
                    .setIcon(IconCompat.createWithResource(this, Config.FUNCTION.GAME_BOOSTER.icon))
                    .setIntent(intent)
                    .build();
            ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
        } else if (v.getId() == R.id.view_checkbox) {
            if (cbHideNotification.isChecked()) {
                cbHideNotification.setChecked(false);
                PreferenceUtils.putBoolean("hide notification", false);
            } else {
                try {
                    new ApplyHideNotificationCallable(this).call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The game boost's scan listener: the running apps found are stopped (all but the ignore list's)
     * before the game starts.
     */
    public static class GameBoostScanListener implements TaskListBoost.OnTaskListListener {
        public final ZalmeNiaActivity activity;

        public GameBoostScanListener(ZalmeNiaActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTaskListLoaded(List<TaskInfo> runningProcesses) {
            activity.tvNumberApp.setText(activity.getString(R.string.boost_apps_stopped, runningProcesses.size()));
            new KillAppProgress(activity, runningProcesses).execute();
        }

        @Override
        public void onTaskLabelUpdated(String appLabel) {
            activity.tvNumberApp.setText(appLabel);
        }
    }
}
