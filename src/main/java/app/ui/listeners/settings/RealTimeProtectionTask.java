/*
 * A Callable that turns on real-time protection in settings: it checks the matching switch, saves
 * true under "protection real time" and returns null.
 */
package app.ui.listeners.settings;

import com.zennolin.cleaner.screen.setting.SettingActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.text.TextBuilders;

import java.util.concurrent.Callable;

public final class RealTimeProtectionTask implements Callable {
    public final SettingActivity settingActivity;

    public final Object call() {
        // Unlike the install and uninstall scan tasks, this one sets the switch before the value
        // is saved.
        this.settingActivity.swProtectRealTime.setChecked(true);
        TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "protection real time", true);
        return null;
    }

    public RealTimeProtectionTask(SettingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }
}
