/*
 * A Runnable that removes notification channel 10101 and cancels notification 145 through the
 * supplied NotificationManager.
 */
package app.notification.cleanup;

import android.app.NotificationManager;
import android.os.Build;

public final class NotificationChannelCleanupTask implements Runnable {
    public final NotificationManager notificationManager;

    public NotificationChannelCleanupTask(NotificationManager notificationManager) { this.notificationManager = notificationManager; }

    @Override
    public void run() {
        NotificationManager nm = notificationManager;
        // With a null manager the task does nothing at all.
        if (nm == null) return;
        // Notification channels exist only from API 26, but the cancel below runs on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.deleteNotificationChannel("10101");
        }
        nm.cancel(145);
    }
}
