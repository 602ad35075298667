/*
 * Opens a two-button dialog through CustomizationUtil.g, using the share texts from UiStrings, and
 * passes a new SettingsActivity$t53 to handle the reply.
 */
package app.ui.settings.listeners;

import android.view.View;

import ads.UiStrings;

import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.ui.settings.SettingsActivity$t53;
import com.calldorado.util.CustomizationUtil;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // The message is built from three parts joined by blank lines, so parts "A", "B" and "C"
        // become "A\n\nB\n\nC"; UiStrings.getInstance is called once for each text.
        CustomizationUtil.g(activity,
                UiStrings.getInstance(activity.y)
                        .dialogTitle,
                UiStrings.getInstance(activity.y)
                        .dialogMessageFirst + "\n\n" + UiStrings.getInstance(activity.y)
                        .dialogMessageSecond + "\n\n" + UiStrings.getInstance(
                        activity.y)
                        .dialogMessageThird,
                UiStrings.getInstance(activity.y)
                        .dialogPositive,
                UiStrings.getInstance(activity.y)
                        .dialogNegative,
                new SettingsActivity$t53(activity));
    }

    public ShareDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
