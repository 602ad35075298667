/*
 * Keeps the MainActivity passed at construction and uses it on each click; a new Utils is created
 * for every click to open sharing.
 */
package app.main.menu;

import android.view.View;

import com.zennolin.cleaner.firebase.FirebaseLogger;

import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.serviceprovider.Utils;

import java.util.Objects;

/**
 * Drawer item handler. It logs an analytics event, opens sharing, then closes the drawer.
 */
public final class ShareMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // A null activity fails here, before the analytics event is logged or sharing is opened.
        Objects.requireNonNull(mainActivity);
        FirebaseLogger.logEvent(mainActivity, "FIRBASE_MENU_SHARE_APP");
        new Utils().shareApp(mainActivity);
        mainActivity.closeDrawer();
    }
}
