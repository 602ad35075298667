/*
 * Stand-in for the Calldorado SDK's daily Tutela report worker (not served): Tutela is not served, so there is nothing to report.
 */
package com.calldorado.stats;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class PeriodicDauTutelaWorker extends Worker {
    public PeriodicDauTutelaWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
