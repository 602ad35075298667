package com.zennolin.cleaner.screen.zalmenia;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.data.KillAppProgress;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.data.TaskListBoost;

import java.util.List;

/**
 * The game boost's scan listener: the running apps found are stopped (all but the ignore list's)
 * before the game starts.
 */
public class ZalmeNiaActivity$1 implements TaskListBoost.OnTaskListListener {
    public final ZalmeNiaActivity activity;

    public ZalmeNiaActivity$1(ZalmeNiaActivity activity) {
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
