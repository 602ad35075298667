/*
 * Stand-in for the Calldorado SDK's ad loader s4K (not served). No ad network is asked: the load ends at once
 * with no ad, and the listener gets a null result on the main thread.
 */
package com.calldorado.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadListener;

public class s4K {
    public s4K(Context context, AdLoadListener listener, t53 zone, AdResultSet.LoadedFrom loadedFrom) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(null));
    }

    public enum t53 {
        INCOMING
    }
}
