/*
 * Has the same body as LicensesCloseClickListener: a tap finishes the licenses activity. Either
 * listener gives the same result.
 */
package app.ui.settings.listeners;

import android.app.Activity;
import android.view.View;

import com.calldorado.ui.settings.LicensesActivity;

public final class LicensesDoneClickListener implements View.OnClickListener {

    public final LicensesActivity activity;

    public LicensesDoneClickListener(LicensesActivity licensesActivity) {
        this.activity = licensesActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i = LicensesActivity.k;
        activity.finish();
    }
}
