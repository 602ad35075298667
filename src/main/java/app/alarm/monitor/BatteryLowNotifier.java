/*
 * Receives battery readings as a TaskBattery listener and, when a reading qualifies, passes the
 * context captured at construction to the NotificationUtil singleton.
 */
package app.alarm.monitor;

import android.content.Context;

import com.zennolin.cleaner.data.TaskBattery;
import com.zennolin.cleaner.receiver.AlarmReceiver;
import com.zennolin.cleaner.service.NotificationUtil;
import com.zennolin.cleaner.utils.SystemUtil;

/**
 * Posts notification 10006 when the reported battery value is below 20.
 */
public final class BatteryLowNotifier implements TaskBattery.OnTaskBatteryListener {

    public final Context capturedContext;

    public BatteryLowNotifier(Context context) {
        this.capturedContext = context;
    }

    @Override
    public void onBatteryValue(int percent) {
        int none = AlarmReceiver.NONE;
        // The check is strictly less, so a reading of exactly 20 posts nothing; isQuietTime is
        // consulted only after the threshold passes, because && short-circuits.
        if (percent < 20 && SystemUtil.isQuietTime()) {
            NotificationUtil.getInstance().showNotification(capturedContext, 10006);
        }
    }
}
