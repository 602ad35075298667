/*
 * Marks the app as no longer first-run from the billing detail screen and restarts it from its
 * launcher activity.
 */
package app.billing.listeners;

import android.content.Intent;
import android.view.View;

import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingDetailActivity;

import java.util.Objects;

public final class RestartAppClickListener implements View.OnClickListener {
    public final BillingDetailActivity activity;

    public RestartAppClickListener(BillingDetailActivity billingDetailActivity) {
        this.activity = billingDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BillingDetailActivity billingDetailActivity = this.activity;
        Objects.requireNonNull(billingDetailActivity);
        // A new GCMPreferences is built on the activity here, and only the getFirsttimeString
        // entry is set to false, committed before the restart.
        GCMPreferences preferences = new GCMPreferences(billingDetailActivity);
        preferences.editor.putString("getFirsttimeString", "false");
        preferences.editor.commit();
        Intent launchIntentForPackage = billingDetailActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(billingDetailActivity.getBaseContext().getPackageName());
        // Without a launch intent the method ends and the app keeps running.
        if (launchIntentForPackage != null) {
            // FLAG_ACTIVITY_CLEAR_TOP, FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK start
            // the launcher activity in a new, cleared task; System.exit ends the current process
            // after the start request.
            launchIntentForPackage.addFlags(67108864);
            launchIntentForPackage.addFlags(268435456);
            launchIntentForPackage.addFlags(32768);
            billingDetailActivity.startActivity(launchIntentForPackage);
            System.exit(0);
        }
    }
}
