/*
 * On confirming a settings dialog, stops the ServiceManager service and stores false under the
 * "show hide notification manager" key.
 */
package app.ui.listeners.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zennolin.cleaner.screen.setting.SettingActivity;
import com.zennolin.cleaner.service.ServiceManager;
import com.zennolin.cleaner.utils.PreferenceUtils;

import app.text.TextBuilders;

import java.util.Objects;

public final class HideNotificationListener implements DialogInterface.OnClickListener {
    public final SettingActivity settingActivity;

    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.settingActivity;
        Objects.requireNonNull(activity);
        // The service is stopped before the preference is written, and stopService only asks
        // Android to stop it, so the service can still be shutting down when the value is saved.
        activity.stopService(new Intent(activity, ServiceManager.class));
        TextBuilders.saveBooleanAsync(PreferenceUtils.sharedPreferences, "show hide notification manager", false);
    }

    public HideNotificationListener(SettingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }
}
