/*
 * Receives the loaded app list and writes it into AppSelectActivity's fields. It refills appList,
 * flags entries whose package appears in selectedPackages, and moves flagged entries to the front
 * with SelectedFirstComparator. It then refreshes the adapter and replaces the progress bar with
 * the list.
 */
package app.appselect;

import com.zennolin.cleaner.data.TaskGetListApp;
import com.zennolin.cleaner.model.TaskInfo;
import com.zennolin.cleaner.screen.listAppSelect.AppSelectActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AppListResultCallback implements TaskGetListApp.OnResult {
    public final AppSelectActivity activity;

    public AppListResultCallback(AppSelectActivity appSelectActivity) {
        this.activity = appSelectActivity;
    }

    @Override // com.zennolin.cleaner.data.TaskGetListApp.OnResult
    public final void onAppsLoaded(List list) {
        AppSelectActivity appSelectActivity = this.activity;
        List<TaskInfo> appList = appSelectActivity.appList;
        // If appList is null, the loaded list is dropped and the adapter is not notified, but the
        // view swap below still runs.
        if (appList != null) {
            appList.clear();
            appSelectActivity.appList.addAll(list);
            if (!appSelectActivity.selectedPackages.isEmpty()) {
                // Mark apps whose package was already selected.
                for (TaskInfo taskInfo : appSelectActivity.appList) {
                    // Linear scan of the selected packages that stops at the first match; for
                    // example, selected {b} with loaded [a, b, c] flags only b.
                    Iterator it = appSelectActivity.selectedPackages.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (taskInfo.appInfo.packageName.equals((String) it.next())) {
                                taskInfo.selected = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Collections.sort is stable, so [a, b, c] with b flagged becomes [b, a, c], and
                // load order is kept within each group.
                Collections.sort(appSelectActivity.appList, SelectedFirstComparator.INSTANCE);
            }
            appSelectActivity.adapter.notifyDataSetChanged();
        }
        appSelectActivity.rcvApp.setVisibility(0);
        appSelectActivity.mGoogleProgressBar.setVisibility(8);
    }
}
