/*
 * Handles the splash screen's continue click. Without the privacy checkbox ticked it only shows a
 * toast; with the box ticked it either completes the first run or opens BillingListActivity.
 */
package splash;

public final class PrivacyClickListener implements android.view.View.OnClickListener {
    public final com.zennolin.cleaner.screen.splash.SplashActivity activity;

    @Override
    public final void onClick(android.view.View v) {
        com.zennolin.cleaner.screen.splash.SplashActivity activity = this.activity;
        if (activity.privacyCheckbox.isChecked()) {
            java.lang.System.out.println(app.text.TextBuilders.newBuilderWith("SplashActivity.onCreate gfhgfhghfg ").append(engine.app.server.v2.Slave.primaryLauncherAdId).append(" ").append(engine.app.server.v2.Slave.hasAnyBillingPurchase(activity)).toString());
            // The first run completes at once when Slave.primaryLauncherAdId equals "1" ignoring
            // case, or when the user has any billing purchase; otherwise the billing list opens
            // without a back arrow through startActivityLauncher.
            if (engine.app.server.v2.Slave.primaryLauncherAdId.equalsIgnoreCase("1") || engine.app.server.v2.Slave.hasAnyBillingPurchase(activity)) {
                activity.completeFirstRun();
            } else {
                android.content.Intent intent = new android.content.Intent(activity, engine.app.inapp.BillingListActivity.class);
                intent.putExtra("isShowBackArrow", false);
                activity.startActivityLauncher.launch(intent, null);
            }
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            android.widget.Toast.makeText(activity, activity.getString(com.zennolin.cleaner.R.string.accept_privacy_policy), 0).show();
        }
    }

    public PrivacyClickListener(com.zennolin.cleaner.screen.splash.SplashActivity activity) {
        this.activity = activity;
    }
}
