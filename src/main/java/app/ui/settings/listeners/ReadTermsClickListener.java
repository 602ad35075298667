/*
 * Records a settings_click_readterms stat, then opens the terms page in a WebViewDialog and
 * stretches the dialog to the full screen width and to the screen height minus 50 pixels.
 */
package app.ui.settings.listeners;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;

import ads.WebViewDialog;

import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.settings.SettingsActivity;

public final class ReadTermsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        StatsReceiver.i(
                activity.y,
                "settings_click_readterms");
        Dialog dialog = new WebViewDialog(
                activity.y,
                "https://legal.provider.example/usage-and-privacy-terms/");
        // The dialog is shown before it is resized, so its window already exists when setLayout is
        // called.
        dialog.show();

        try {
            DisplayMetrics displayMetrics;
            displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int marginTop = 50;
            // For example, a display 2340 pixels tall gives a dialog 2290 pixels tall; the width
            // stays at the full widthPixels.
            height = height - marginTop;
            int width = displayMetrics.widthPixels;
            // If any step in this chain yields null, the NullPointerException is swallowed and the
            // dialog keeps its default size.
            dialog.getWindow().setLayout(width, height);
        } catch (NullPointerException ignored) {
        }
    }

    public ReadTermsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
