/*
 * Lists apps for the CPU cooler and kills the chosen ones. Ticks are tracked by exclusion: the
 * unticked set holds only the package names the user cleared, so a row counts as ticked unless it
 * is listed there, and kill() reads that same set. After killing, removeNext empties the list
 * through a chain of Handler posts and, once nothing is left, hands control back to the activity
 * through showDialog.
 */
package com.zennolin.cleaner.cpucooler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.preference.BatteryPreference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The cooler's app list: icon, name and a tick per app, all ticked at first. kill() stops the
 * background processes of the ticked apps, takes the rows off one by one, stores the run time
 * and then lets the screen close with its result.
 */
public class CPUKillAdapter extends RecyclerView.Adapter<CPUKillAdapter.Holder> {
    /**
     * Pause between row removals: the first row goes at once and each later step waits 300 ms, so
     * with ten apps the last row goes at 2700 ms and showDialog runs at 3000 ms.
     */
    private static final long ROW_DELAY = 300L;

    private final ArrayList<ApplicationInfo> apps;
    private final CPUKillActivity activity;
    /**
     * Keyed by package name rather than by position, so a choice survives view recycling and the
     * shifting positions during removal.
     */
    private final Set<String> unticked = new HashSet<>();

    public CPUKillAdapter(ArrayList<ApplicationInfo> apps, CPUKillActivity activity) {
        this.apps = apps;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.cpu_kill_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ApplicationInfo info = apps.get(position);
        holder.icon.setImageDrawable(info.loadIcon(activity.getPackageManager()));
        holder.name.setText(info.loadLabel(activity.getPackageManager()));
        // The old listener is dropped before setChecked, or a recycled view's listener from its
        // previous row would fire and record this row's state against the wrong package.
        holder.tick.setOnCheckedChangeListener(null);
        holder.tick.setChecked(!unticked.contains(info.packageName));
        holder.tick.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                unticked.remove(info.packageName);
            } else {
                unticked.add(info.packageName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void kill() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo info : apps) {
            if (!unticked.contains(info.packageName)) {
                am.killBackgroundProcesses(info.packageName);
            }
        }
        // The run time is stored before the rows start to go, so it is set even if the screen
        // closes during the animation.
        new BatteryPreference(activity).setLastCPUExitTime(System.currentTimeMillis());
        removeNext(new Handler());
    }

    private void removeNext(final Handler handler) {
        if (apps.isEmpty()) {
            activity.showDialog();
            return;
        }
        // apps is the list the activity passed in, not a copy, so the activity's list empties
        // along with the adapter.
        apps.remove(0);
        notifyItemRemoved(0);
        // The Handler from kill() posts to the looper of the thread that called kill(), so every
        // step runs there in turn until the empty check ends the chain.
        handler.postDelayed(() -> removeNext(handler), ROW_DELAY);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox tick;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            name = itemView.findViewById(R.id.tvAppName);
            tick = itemView.findViewById(R.id.cbKill);
        }
    }
}
