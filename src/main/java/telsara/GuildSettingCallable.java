/*
 * Callable that logs NOTIFICATION_MANAGER_ENABLE_BUTTON to Firebase, opens TelsaRaSettingActivity
 * and finishes the guide activity, returning null.
 */
package telsara;

public final class GuildSettingCallable implements java.util.concurrent.Callable {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity activity;

    @Override
    public final java.lang.Object call() {
        android.app.Activity activity = this.activity;
        java.util.Objects.requireNonNull(activity);
        com.zennolin.cleaner.firebase.FirebaseLogger.logEvent(activity, "NOTIFICATION_MANAGER_ENABLE_BUTTON");
        activity.startActivity(new android.content.Intent(activity, com.zennolin.cleaner.screen.cleanNotification.TelsaRaSettingActivity.class));
        // finish runs after startActivity, so the guide leaves the back stack once the setting
        // screen has been started.
        activity.finish();
        return null;
    }

    public GuildSettingCallable(com.zennolin.cleaner.screen.cleanNotification.TelsaRaGuildActivity activity) {
        this.activity = activity;
    }
}
