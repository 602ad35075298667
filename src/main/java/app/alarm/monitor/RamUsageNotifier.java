/*
 * Receives used and total memory figures from TotalRamTask, turns them into a usage ratio, and
 * asks the NotificationUtil singleton to post when the ratio and quiet-time check both pass.
 */
package app.alarm.monitor;

import android.content.Context;

import com.zennolin.cleaner.data.TotalRamTask;
import com.zennolin.cleaner.receiver.AlarmReceiver;
import com.zennolin.cleaner.service.NotificationUtil;
import com.zennolin.cleaner.utils.SystemUtil;

/**
 * Posts notification 10004 when more than 70% of the memory is in use.
 */
public final class RamUsageNotifier implements TotalRamTask.DataCallBack {

    public final Context capturedContext;

    public RamUsageNotifier(Context context) {
        this.capturedContext = context;
    }

    @Override
    public void onRamMeasured(long used, long total) {
        // Float division: used 3000 and total 4000 give 0.75, which scales to 75 and passes the 70
        // check. A zero total gives NaN or infinity rather than an exception.
        float usedPercentage = (float) used / (float) total;
        int none = AlarmReceiver.NONE;
        if (usedPercentage * 100.0f > 70.0f && SystemUtil.isQuietTime()) {
            NotificationUtil.getInstance().showNotification(capturedContext, 10004);
        }
    }
}
