/*
 * Describes one app or one running process. The matching constructor sets either an
 * ApplicationInfo or a RunningAppProcessInfo, and callers fill in memory, the selection flags and
 * the dangerous-permission entries.
 */
package com.zennolin.cleaner.model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zennolin.cleaner.utils.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskInfo implements Serializable {

    public ApplicationInfo appInfo = null;
    public ActivityManager.RunningAppProcessInfo processInfo = null;

    public String label = null;
    public long memory;
    public PackageManager packageManager;

    /**
     * New entries start unselected; the app picker marks the saved ones.
     */
    public boolean selected = false;
    public List<Config.PERMISSION_DANGEROUS>  dangerousPermissions =  new ArrayList<>();
    public boolean checked;
    public String processName;

    /**
     * Loads the label once from appInfo and caches it. When appInfo is null or loading throws, the
     * error is swallowed and label stays null, so the next call tries again.
     */
    public String getLabel() {
        if (label == null) {
            try {
                label = appInfo.loadLabel(packageManager).toString();
            } catch (Exception ignored) {
            }
        }
        return label;
    }

    /**
     * Process-based entries leave appInfo null, so getLabel returns null for them unless label is
     * assigned directly.
     */
    public TaskInfo(Context context, ActivityManager.RunningAppProcessInfo info) {
        processInfo = info;
        packageManager = context.getApplicationContext().getPackageManager();
    }

    public TaskInfo(Context context, ApplicationInfo info) {
        appInfo = info;
        packageManager = context.getApplicationContext().getPackageManager();
    }

    public TaskInfo() {

    }
}
