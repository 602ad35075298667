/*
 * Reacts to a broadcast by rescanning for junk and, once every scan has reported back, comparing
 * the new total with the one saved from the previous round. onReceive stores the context and
 * preferences first, because the progress callback uses both. scheduleAlarms zeroes the running
 * total and launches fifteen AlarmScheduler tasks. onTaskProgress counts the reports and adds each
 * counter to the saved total until the fifteenth report closes the round.
 */
package com.lanvedor.cleaner.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import com.lanvedor.cleaner.activity.helper.CleanerPreferences;
import cleaner.media.files.core.AlarmScheduler;
import cleaner.media.files.core.listener.FileScanListener;
import cleaner.engine.scan.task.notify.ToastHelper;

public class AlarmManagerBroadCastReceiver extends BroadcastReceiver implements FileScanListener {
    /**
     * Number of progress reports received in the current round; it goes back to 0 when it reaches
     * 15, so a round needs one report for each launched task.
     */
    private int pendingCount = 0;
    private Context context;
    private CleanerPreferences cleanerHelper;

    public AlarmManagerBroadCastReceiver() {
    }

    private void scheduleAlarms() {
        // Clearing the total first means the sum built up in onTaskProgress covers only this
        // round.
        cleanerHelper.setCurrentJunkSize(0);
        // Runs all 15 tasks; each one reports back through onTaskProgress
        new AlarmScheduler(this).runTask(15);
        new AlarmScheduler(this).runTask(1);
        new AlarmScheduler(this).runTask(2);
        new AlarmScheduler(this).runTask(3);
        new AlarmScheduler(this).runTask(4);
        new AlarmScheduler(this).runTask(5);
        new AlarmScheduler(this).runTask(6);
        new AlarmScheduler(this).runTask(7);
        new AlarmScheduler(this).runTask(8);
        new AlarmScheduler(this).runTask(9);
        new AlarmScheduler(this).runTask(10);
        new AlarmScheduler(this).runTask(11);
        new AlarmScheduler(this).runTask(12);
        new AlarmScheduler(this).runTask(13);
        new AlarmScheduler(this).runTask(14);

    }

    @Override
    public void onTaskStarted(int taskIds) {

    }

    @Override
    public void onTaskProgress(int taskId, int counter, long totalSize) {

        pendingCount++;
        System.out.println("all pending " + pendingCount);
        cleanerHelper.setCurrentJunkSize(cleanerHelper.getCurrentJunkSize() + counter);
        //check if all tasks are completed, if yes finish all
        if (pendingCount == 15) {
            // A saved last size of 0 counts as no earlier round, so the first round only records a
            // baseline. Example: last 100 and current 150 give an alert of 50 if alerts are
            // enabled, while current 90 gives no alert.
            if (cleanerHelper.getLastJunkSize() != 0) {
                if (cleanerHelper.getCurrentJunkSize() - cleanerHelper.getLastJunkSize() > 0) {
                    int mByte = cleanerHelper.getCurrentJunkSize() - cleanerHelper.getLastJunkSize();
                    String status = "Hello onTaskFinished make toast " + mByte;
                    if (cleanerHelper.isJunkAlertEnabled()) {
                        ToastHelper.showJunkAlert(context, mByte);
                    }

                }
            }
            // Saved whether or not an alert was shown, so the next round compares against this
            // one.
            cleanerHelper.setLastJunkSize(cleanerHelper.getCurrentJunkSize());
            System.out.println("all done ");
            pendingCount = 0;
        }
    }

    @Override
    public void onTaskFinished(ArrayList<File> files, int taskId, String counterSize) {

        String status = "Hello onTaskFinished  009 " + taskId + " " + counterSize;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before scheduleAlarms because onTaskProgress reads both the context and the
        // preferences.
        this.context = context;
        cleanerHelper = new CleanerPreferences(context);
        scheduleAlarms();
    }
}
