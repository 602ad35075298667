/*
 * Routes a click on the security-settings screen to the activity's onBackPressed.
 */
package app.security.settings;

import android.view.View;

import com.zennolin.cleaner.lock.activities.setting.SecuritySettingActivity;

public final class SecurityBackClickListener implements View.OnClickListener {
    public final SecuritySettingActivity activity;

    public SecurityBackClickListener(SecuritySettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
