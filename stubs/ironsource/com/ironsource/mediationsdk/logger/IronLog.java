/*
 * Stand-in for the ironSource SDK's log channels (not served here): each writes to the Android
 * log under its own name.
 */
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL, API, ADAPTER_API, CALLBACK, ADAPTER_CALLBACK, NATIVE;

    public void verbose(String message) {
        Log.v(name(), String.valueOf(message));
    }
}
