/*
 * Walks the installed packages once, skips system apps, and makes one AppDetail per remaining app.
 * Only icon, label, package and version are filled in; date and size stay unset.
 */
package com.zennolin.cleaner.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/** The apps the user installed (system apps left out), each with its icon, label, package and version. */
public class InstalledAppsProvider {
    private final Context context;

    public InstalledAppsProvider(Context context) {
        this.context = context;
    }

    public ArrayList<AppDetail> getInstalledApps() {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppDetail> apps = new ArrayList<>();
        for (android.content.pm.PackageInfo info : pm.getInstalledPackages(0)) {
            // Packages without application info are skipped. Any package with the FLAG_SYSTEM bit
            // set is excluded, including system apps that received updates.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppDetail app = new AppDetail();
            // The icon and label are loaded now for every app, so the cost of this call grows with
            // the number of installed apps.
            app.setImage(info.applicationInfo.loadIcon(pm));
            app.setAppName(info.applicationInfo.loadLabel(pm));
            app.setPkgName(info.packageName);
            app.setVersion(info.versionName);
            apps.add(app);
        }
        return apps;
    }
}
