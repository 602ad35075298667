/*
 * Stand-in for the older Calldorado SDK's ad loading service (not served): no ad network is served,
 * so the service stops at once.
 */
package com.calldorado.android.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class AdLoadingService extends Service {
    public static void start(Context context, String reason) {
        context.startService(new Intent(context, AdLoadingService.class).putExtra("reason", reason));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
