package com.zennolin.cleaner.antivirus;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

/**
 * Joins the old scan screen to ScanService: starts or binds the scan and shows its progress in
 * the model's views (the app being scanned, the count, its icon); closes the screen at the end.
 */
public class ScanningHandler implements ServiceConnection {
    public Scanning_UpdateModel model;
    public Activity activity;
    public ScanService service;

    public ScanningHandler(Scanning_UpdateModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    public void startScan() {
        activity.startService(new Intent(activity, ScanService.class));
        doBindService();
    }

    public void doBindService() {
        activity.bindService(new Intent(activity, ScanService.class), this, Context.BIND_AUTO_CREATE);
    }

    public void progress() {
        if (service == null) {
            return;
        }
        model.getTV1().setText(service.packageName);
        model.getTV2().setText(String.valueOf(service.scannedApps));
        try {
            model.getImg().setImageDrawable(activity.getPackageManager().getApplicationIcon(service.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            model.getImg().setImageDrawable(null);
        }
    }

    public void finish() {
        activity.unbindService(this);
        service = null;
        activity.finish();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((ScanService.LocalBinder) binder).getService();
        service.handler = this;
        progress();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
