/*
 * Stand-in for an AppLovin SDK logger under the obfuscated name the app's code uses; no AppLovin
 * release has this class. It writes to the Android log.
 */
package com.applovin.impl.sdk;

import android.util.Log;

public class v {

    public void b(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }
}
