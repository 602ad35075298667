/*
 * Stand-in for Firebase Remote Config's internal ConfigFetchHandler (firebase-config is not
 * served). There is no server: it only records the outcome of the fetch tasks handed to c(date,
 * task) (the shrunk SDK's name, as the tree's FetchHandlerContinuation calls it) and keeps the
 * configs a successful one brought.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Date;

public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {3, 30, 60, 120, 240, 480};
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;

    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private long lastFetchTime;
    private ConfigContainer fetchedConfigs;

    /** Records a finished fetch task, started at fetchTime: its status, and on success its configs. */
    public synchronized void c(Date fetchTime, Task task) {
        if (task.isSuccessful()) {
            FetchResponse response = (FetchResponse) task.getResult();
            if (response != null && response.getFetchedConfigs() != null) {
                fetchedConfigs = response.getFetchedConfigs();
            }
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            lastFetchTime = fetchTime.getTime();
        } else {
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
        }
    }

    public synchronized ConfigContainer getFetchedConfigs() {
        return fetchedConfigs;
    }

    public synchronized int getLastFetchStatus() {
        return lastFetchStatus;
    }

    public synchronized long getLastFetchTime() {
        return lastFetchTime;
    }

    /** What a fetch brought: the configs, null when the server had nothing new. */
    public static class FetchResponse {
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
