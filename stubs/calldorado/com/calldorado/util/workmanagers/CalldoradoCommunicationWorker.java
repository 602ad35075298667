/*
 * Stand-in for the Calldorado SDK's server communication worker (not served): the SDK's server is not
 * rebuilt; the worker holds the reply state its Volley listeners set (failed, serverResponse) and
 * finishWork() ends the exchange.
 */
package com.calldorado.util.workmanagers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class CalldoradoCommunicationWorker extends Worker {
    public final Context context;
    public boolean failed;
    public String serverResponse;
    public boolean finished;

    public CalldoradoCommunicationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    public void finishWork() {
        finished = true;
    }

    @NonNull
    @Override
    public Result doWork() {
        // No request is sent: the SDK server is not rebuilt.
        failed = true;
        finishWork();
        return failed ? Result.failure() : Result.success();
    }
}
