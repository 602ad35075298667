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
 * Posts notification 10005 when the reported battery value is above 40.
 */
public final class BatteryHighNotifier implements TaskBattery.OnTaskBatteryListener {

    public final Context capturedContext;

    public BatteryHighNotifier(Context context) {
        this.capturedContext = context;
    }

    @Override
    public void onBatteryValue(int percent) {
        int none = AlarmReceiver.NONE;
        // The check is strictly greater, so a reading of exactly 40 posts nothing; isQuietTime is
        // consulted only after the threshold passes, because && short-circuits.
        if (percent > 40 && SystemUtil.isQuietTime()) {
            NotificationUtil.getInstance().showNotification(capturedContext, 10005);
        }
    }
}
