/*
 * Stand-in for the older Calldorado SDK's ad loading job (not served): no ad network is served, so
 * there is nothing to schedule.
 */
package com.calldorado.android.ad;

import android.content.Context;
import android.util.Log;

public class AdLoadingJobService {
    public static void start(Context context, String reason) {
        Log.i("AdLoadingJobService", "no ad network: " + reason);
    }
}
