package app.main.menu;

import android.view.View;

import com.zennolin.cleaner.firebase.FirebaseLogger;

import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.adshandler.PromptHander;

import java.util.Objects;

/**
 * Drawer item handler. It logs an analytics event, shows the rate dialog through a new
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
        FirebaseLogger.logEvent(mainActivity, "FIRBASE_MENU_RATE_APP");
        new PromptHander().showRateDialog(true, mainActivity);
        mainActivity.closeDrawer();
    }
}
