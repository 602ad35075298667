/*
 * Stand-in for the Calldorado SDK's call-time foreground service (not served): holds the WIC
 * controller; p() stops the service, i(start) checks again later. Call detection is not rebuilt.
 */
package com.calldorado.receivers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.calldorado.ui.wic.WICController;

public class ForegroundService extends Service {
    public static int a = 0;
    public final WICController d = new WICController();
    public Context i;
    public boolean o;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        i = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void p() {
        o = true;
        d.b();
        stopSelf();
    }

    /** Checks the call state again a second later. */
    public void i(long startTime) {
        handler.postDelayed(() -> {
            if (!o && com.calldorado.CalldoradoApplication.g(this).s().s4K() == 0) {
                p();
            }
        }, 1000);
    }
}
