/*
 * During quiet time, shows a cleaned-notification summary built from the first entry of the
 * activity's notifications list and the size of that list; at any other time it does nothing.
 */
package telsara;

public final class NotificationReportRunnable implements java.lang.Runnable {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity activity;

    @Override
    public final void run() {
        com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity activity = this.activity;
        java.util.Objects.requireNonNull(activity);
        if (com.zennolin.cleaner.utils.SystemUtil.isQuietTime()) {
            com.zennolin.cleaner.service.NotificationUtil notificationUtil = com.zennolin.cleaner.service.NotificationUtil.getInstance();
            // The list must hold at least one entry at this point, or get(0) throws.
            notificationUtil.showCleanedNotification(activity.notifications.get(0).notification, activity.notifications.size());
        }
    }

    public NotificationReportRunnable(com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity activity) {
        this.activity = activity;
    }
}
