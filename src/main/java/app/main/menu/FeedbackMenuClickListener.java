package app.main.menu;

import android.view.View;

import com.zennolin.cleaner.firebase.FirebaseLogger;

import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.serviceprovider.Utils;

import java.util.Objects;

/**
 * Drawer item handler. It logs an analytics event, starts feedback through a fresh Utils, then
 * closes the drawer.
 */
public final class FeedbackMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeedbackMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        FirebaseLogger.logEvent(mainActivity, "FIRBASE_MENU_FEEDBACK");
        new Utils().sendFeedback(mainActivity);
        mainActivity.closeDrawer();
    }
}
