/*
 * Opens a tapped notification by sending its content PendingIntent with a fill-in intent, and does
 * nothing for a null item or a notification that has no content intent.
 */
package telsara;

public final class NotificationClickListener implements com.zennolin.cleaner.adapter.TelsaRaAdapter.ItemClickListener {
    public final com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity activity;

    @Override
    public final void onNotificationClick(com.zennolin.cleaner.model.NotifiModel item) {
        com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity activity = this.activity;
        java.util.Objects.requireNonNull(activity);
        if (item != null) {
            android.app.PendingIntent pendingIntent = item.notification.getNotification().contentIntent;
            // 268435456 is 0x10000000, the value of Intent.FLAG_ACTIVITY_NEW_TASK.
            android.content.Intent fillInIntent = new android.content.Intent().addFlags(268435456);
            if (pendingIntent != null) {
                try {
                    // Any failure to send, such as a cancelled PendingIntent, is printed and then
                    // ignored.
                    pendingIntent.send(activity, 0, fillInIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public NotificationClickListener(com.zennolin.cleaner.screen.cleanNotification.TelsaRaActivity activity) {
        this.activity = activity;
    }
}
