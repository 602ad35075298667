/*
 * A Callable that wraps a RealTimeProtectionTask for the settings activity and gives it to
 * runIfStorageAccess, which decides whether it runs; call itself returns null.
 */
package app.ui.listeners.settings;

import com.zennolin.cleaner.screen.setting.SettingActivity;

import java.util.concurrent.Callable;

public final class OverlayPermissionTask implements Callable {
    public final SettingActivity settingActivity;

    public final Object call() throws Exception {
        SettingActivity activity = this.settingActivity;
        Callable task = new RealTimeProtectionTask(activity);
        activity.runIfStorageAccess(task);
        return null;
    }

    public OverlayPermissionTask(SettingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }
}
