/*
 * Stand-in for the Calldorado SDK's sync service, which the splash starts for purchasers.
 * The SDK is not served here; the service does nothing and stops itself.
 */
package com.calldorado.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GoogleSyncService extends Service {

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
