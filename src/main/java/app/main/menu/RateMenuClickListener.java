package app.main.menu;

import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.adshandler.PromptHander;

import java.util.Objects;

/**
 * Drawer item handler. It passes an event key to h0, shows the rate dialog through a new
 * PromptHander, then closes the drawer.
 */
public final class RateMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        FingerprintManagerCompat.h0(mainActivity, "FIRBASE_MENU_RATE_APP");
        new PromptHander().showRateDialog(true, mainActivity);
        mainActivity.closeDrawer();
    }
}
