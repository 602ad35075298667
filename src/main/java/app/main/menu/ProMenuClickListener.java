package app.main.menu;

import android.view.View;

import com.zennolin.cleaner.firebase.FirebaseLogger;

import com.zennolin.cleaner.screen.main.MainActivity;

import engine.app.adshandler.AHandler;

import java.util.Objects;

/**
 * Drawer item handler. It logs an analytics event, asks AHandler to show its pro screen, then
 * closes the drawer.
 */
public final class ProMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        FirebaseLogger.logEvent(mainActivity, "FIRBASE_MENU_PRO");
        AHandler.getInstance().showProScreen(mainActivity);
        mainActivity.closeDrawer();
    }
}
