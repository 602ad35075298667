package com.zennolin.cleaner.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/** The installed and running apps of the device: list, launch, their info page, their store page. */
public class SystemInfoUtil {
    private final Context context;

    public SystemInfoUtil(Context context) {
        this.context = context;
    }

    /** The running apps other than this one that can be launched, each once. */
    public ArrayList<AppUsage> getFilterRunningApps() {
        ArrayList<AppUsage> apps = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        PackageManager pm = context.getPackageManager();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                for (String pkg : process.pkgList == null ? new String[0] : process.pkgList) {
                    if (!seen.contains(pkg) && !pkg.equals(context.getPackageName()) && pm.getLaunchIntentForPackage(pkg) != null) {
                        seen.add(pkg);
                        apps.add(new AppUsage(pkg));
                    }
                }
            }
        }
        return apps;
    }

    public void launchAnApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void showAppInfo(String packageName, Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    /** The app's store page, in the store app where there is one, else in the browser. */
    public void appToDownload(String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The private folder the removed apps' icons are kept in (SleepingReceiver writes them there). */
    public String getIconFolderPath() {
        return new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE).getPath();
    }
}
