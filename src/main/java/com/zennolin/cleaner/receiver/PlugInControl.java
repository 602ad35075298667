/*
 * Starts Lockservice when the device finishes booting. From Android 8.0 (API 26) it uses
 * startForegroundService, otherwise plain startService. Broadcasts with any other action do
 * nothing.
 */
package com.zennolin.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zennolin.cleaner.applockapi.Lockservice;
import com.zennolin.cleaner.preference.BatteryPreference;

public class PlugInControl extends BroadcastReceiver {


    private BatteryPreference preferences;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        preferences = new BatteryPreference(context);

        // This brace-less if governs the whole nested if/else that follows.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startSuperForegroundService(context);
            } else {
                startSuperServices(context);
            }
    }

    private void startSuperServices(Context context) {
        context.startService(new Intent(context, Lockservice.class));
    }

    /**
     * startForegroundService exists only from API 26; the started service must call
     * startForeground soon after, or the system stops it.
     */
    private void startSuperForegroundService(Context context) {
        context.startForegroundService(new Intent(context, Lockservice.class));
    }
}
