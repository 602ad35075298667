package app.main.menu;

import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.serviceprovider.Utils;

import java.util.Objects;

/**
 * Drawer item handler. It passes an event key to h0, opens more apps through a fresh Utils, then
 * closes the drawer.
 */
public final class MoreAppsMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppsMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        FingerprintManagerCompat.h0(mainActivity, "FIRBASE_MENU_MORE_APP");
        new Utils().moreApps(mainActivity);
        mainActivity.closeDrawer();
    }
}
