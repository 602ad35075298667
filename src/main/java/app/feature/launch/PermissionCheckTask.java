/*
 * Queues a SmartChargerLaunchTask on the activity, then either asks for write-settings permission
 * through DialogAskPermission or, when no permission is needed, runs the task at once.
 */
package app.feature.launch;

import android.os.Build;
import android.provider.Settings;

import com.zennolin.cleaner.dialog.DialogAskPermission;
import com.zennolin.cleaner.screen.BaseActivity;

import java.util.concurrent.Callable;

import app.text.TextBuilders;

public final class PermissionCheckTask implements Callable {
    public final BaseActivity activity;

    public PermissionCheckTask(BaseActivity activity) { this.activity = activity; }

    @Override
    public Object call() {
        BaseActivity self = activity;
        SmartChargerLaunchTask task = new SmartChargerLaunchTask(self);
        // Clearing first leaves the smart-charger task as the only pending entry, replacing
        // anything queued earlier.
        self.pendingTasks.clear();
        self.pendingTasks.add(task);
        // Below API 23 there is no write-settings check, so the task runs immediately; from API 23
        // on it runs immediately only if canWrite is already true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(self)) {
            try {
                DialogAskPermission.newInstance(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        new WriteSettingsPermissionListener(self))
                        .show(self.getSupportFragmentManager(), DialogAskPermission.class.getName());
            } catch (Exception e) {
                // A failure to show the dialog is only logged, so the queued task does not run on
                // this path.
                TextBuilders.logDebugException(e, TextBuilders.newBuilderWith("message >>"), "exception  handling>>11");
            }
        } else {
            task.call();
        }
        return null;
    }
}
