/*
 * A Callable that the settings screen hands out to turn on scanning of uninstalled APKs: it saves
 * true under "scan uninstaill apk", checks the matching switch and returns null.
 */
package app.ui.listeners.settings;

import com.zennolin.cleaner.screen.setting.SettingActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.text.TextBuilders;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class UninstallScanTask implements Callable {
    public final SettingActivity settingActivity;

    public final Object call() {
        SettingActivity activity = this.settingActivity;
        Objects.requireNonNull(activity);
        TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "scan uninstaill apk", true);
        // The switch is set after the save, so the screen shows the value just stored.
        activity.swUninstall.setChecked(true);
        return null;
    }

    public UninstallScanTask(SettingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }
}
