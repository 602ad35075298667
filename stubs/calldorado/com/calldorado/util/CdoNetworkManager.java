/*
 * Stand-in for the Calldorado SDK's network watcher (not served): e() stops watching.
 */
package com.calldorado.util;

import android.content.Context;

public class CdoNetworkManager {
    private final Context context;
    private boolean watching = true;

    private CdoNetworkManager(Context context) {
        this.context = context;
    }

    public static CdoNetworkManager b(Context context, Object owner) {
        return new CdoNetworkManager(context);
    }

    public void e() {
        watching = false;
    }
}
