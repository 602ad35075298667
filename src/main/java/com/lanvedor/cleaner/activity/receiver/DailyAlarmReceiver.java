/*
 * On each alarm broadcast, starts fifteen size tasks, one per media type code, and adds up the
 * byte counts their callbacks report. After the fifteenth callback it shows a single toast with
 * the total, but only if anything was found and junk alerts are on.
 */
package com.lanvedor.cleaner.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanvedor.cleaner.activity.helper.CleanerPreferences;

import cleaner.media.files.core.AlarmScheduler;
import cleaner.media.files.core.listener.FileScanListener;

/**
 * The media cleaner's periodic size reminder (set from its settings): sizes all the messaging
 * media (types 1-15) and, while reminders are on, tells the total.
 */
public class DailyAlarmReceiver extends BroadcastReceiver implements FileScanListener {
    private Context context;
    private int pending;
    private long total;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        // One count per task. The toast waits until every started task has reported, so a run that
        // gets fewer callbacks shows no toast.
        pending = 15;
        total = 0;
        for (int code = 1; code <= 15; code++) {
            new AlarmScheduler(this).runTask(code);
        }
    }

    @Override
    public void onTaskProgress(int taskId, int sizeInMb, long sizeInBytes) {
        total += sizeInBytes;
        if (--pending == 0 && total > 0 && new CleanerPreferences(context).isJunkAlertEnabled()) {
            Toast.makeText(context, "Messaging media takes " + AlarmScheduler.formatSize(total) + ". Clean it to free space.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
