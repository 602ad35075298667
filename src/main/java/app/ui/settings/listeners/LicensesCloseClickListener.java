/*
 * Closes the licenses screen by finishing the activity. The screen that launched it shows again.
 */
package app.ui.settings.listeners;

import android.app.Activity;
import android.view.View;

import com.calldorado.ui.settings.LicensesActivity;

public final class LicensesCloseClickListener implements View.OnClickListener {

    public final LicensesActivity activity;

    public LicensesCloseClickListener(LicensesActivity licensesActivity) {
        this.activity = licensesActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i = LicensesActivity.k;

        // finish removes this activity from the back stack, so back does not return to it.
        activity.finish();
    }
}
