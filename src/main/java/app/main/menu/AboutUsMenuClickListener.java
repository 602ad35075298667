/*
 * Drawer click handler that logs an analytics event, starts AboutUsActivity from MainActivity, and
 * then closes the drawer.
 */
package app.main.menu;

import android.content.Intent;
import android.view.View;

import com.zennolin.cleaner.firebase.FirebaseLogger;

import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.DataHubConstant;
import engine.app.ui.AboutUsActivity;

import java.util.Objects;

public final class AboutUsMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AboutUsMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        FirebaseLogger.logEvent(mainActivity, "FIRBASE_MENU_ABOUT_US");
        // Throws NullPointerException if AHandler.getInstance() returns null, stopping before any
        // activity starts; the DataHubConstant is built with the activity and its reference is not
        // kept.
        Objects.requireNonNull(AHandler.getInstance());
        new DataHubConstant(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity, AboutUsActivity.class));
        // The drawer is closed only after the launch has been requested.
        mainActivity.closeDrawer();
    }
}
