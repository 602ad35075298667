/*
 * Forwards package removals to a PackageListener while it is registered at runtime. register and
 * unregister check isRegistered, so repeated calls are harmless. Unregistering a receiver that
 * isn't registered would throw.
 */
package com.zennolin.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zennolin.cleaner.listeners.PackageListener;

public class UninstallReceiver extends BroadcastReceiver {
    public PackageListener packageListener;
    private boolean isRegistered;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("ding ping uninstall_onreceive");
        String action = intent.getAction();
        // With no listener set, removals are received but ignored.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && packageListener != null) {
            // The last part after splitting on ':' is the package name, for example
            // "com.example.app" from "package:com.example.app".
            String[] data = intent.getData().toString().split(":");
            packageListener.onPackageStatusChanged(data[data.length - 1], action);
        }
    }

    public void setPackageListener(PackageListener packageListener) {
        this.packageListener = packageListener;
    }

    public void register(Context context) {

        System.out.println("ding ping _register_");
        if (!isRegistered) {
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI, so a filter without this scheme would not
            // match them.
            packageFilter.addDataScheme("package");
            context.registerReceiver(this, packageFilter);
            isRegistered = true;
        }
    }

    public void unregister(Context context) {
        if (isRegistered) {
            context.unregisterReceiver(this);
            isRegistered = false;
        }
    }
}
