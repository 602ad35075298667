/*
 * Clears the first-time flag from the billing list screen and then restarts the app from its
 * launcher entry point.
 */
package app.billing.listeners;

import android.content.Intent;
import android.view.View;

import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivity;

public final class RestartAfterFirstTimeListener implements View.OnClickListener {
    public final BillingListActivity activity;

    public RestartAfterFirstTimeListener(BillingListActivity billingListActivity) {
        this.activity = billingListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BillingListActivity billingListActivity = this.activity;
        // The flag is set both through setFirstTime and as the string false under
        // getFirsttimeString, and commit runs before the exit below.
        billingListActivity.gcmPreferences.setFirstTime(false);
        GCMPreferences preferences = billingListActivity.gcmPreferences;
        preferences.editor.putString("getFirsttimeString", "false");
        preferences.editor.commit();
        Intent launchIntentForPackage = billingListActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(billingListActivity.getBaseContext().getPackageName());
        // With no launch intent nothing restarts and the process keeps running.
        if (launchIntentForPackage != null) {
            // These are FLAG_ACTIVITY_CLEAR_TOP, FLAG_ACTIVITY_NEW_TASK and
            // FLAG_ACTIVITY_CLEAR_TASK, so the launcher activity opens in a fresh task;
            // System.exit then ends the old process.
            launchIntentForPackage.addFlags(67108864);
            launchIntentForPackage.addFlags(268435456);
            launchIntentForPackage.addFlags(32768);
            billingListActivity.startActivity(launchIntentForPackage);
            System.exit(0);
        }
    }
}
