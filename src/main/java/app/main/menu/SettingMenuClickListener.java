/*
 * Drawer click handler that logs an analytics event, opens SettingActivity, closes the drawer, and
 * then asks MainActivity to show an ad.
 */
package app.main.menu;

import android.content.Intent;
import android.view.View;

import com.zennolin.cleaner.firebase.FirebaseLogger;

import com.zennolin.cleaner.screen.main.MainActivity;
import com.zennolin.cleaner.screen.setting.SettingActivity;

import java.util.Objects;

public final class SettingMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        FirebaseLogger.logEvent(mainActivity, "FIRBASE_MENU_SETTING");
        mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
        mainActivity.closeDrawer();
        // Called last, after startActivity and closeDrawer have both been issued for the same tap.
        mainActivity.showAd();
    }
}
