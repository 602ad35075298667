package com.zennolin.cleaner.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's analytics events (screen visits and taps, named by the callers) to Firebase
 * Analytics.
 */
public class FirebaseLogger {

    public static void logEvent(Context context, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null);
    }
}
