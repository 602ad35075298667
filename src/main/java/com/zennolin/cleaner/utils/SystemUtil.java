/*
 * Checks time and permission state: whether the current time falls outside the stored
 * do-not-disturb window, whether this package is an enabled notification listener, and whether
 * usage stats access is granted. Each method reads platform or preference state directly and keeps
 * nothing between calls.
 */
package com.zennolin.cleaner.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Calendar;

public class SystemUtil {
    public static boolean isQuietTime() {
        Calendar calendar = Calendar.getInstance();
        // Encodes the time as HHMM, e.g. 22:30 becomes 2230.
        int timeNow = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);

        int start = PreferenceUtils.getDndStartTime();
        int end = PreferenceUtils.getDndStopTime();

        // A window crossing midnight is unwrapped: start 2200 and end 700 give end 3100, and 01:30
        // (130) becomes 2530, inside the window, so the method returns false while do-not-disturb
        // is enabled.
        if (end < start) {
            end += 2400;
        }

        if (timeNow < start) {
            timeNow += 2400;
        }

        return timeNow < start || timeNow >= end || !PreferenceUtils.isNotDissturbEnabled();
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        boolean booleanEnabled = false;

        try {
            String pckName = context.getApplicationContext().getPackageName();
            String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");

            if (TextUtils.isEmpty(flat)) {
                return false;
            }

            // The setting holds flattened component names joined by colons; a match on package
            // name alone counts, whatever the service class.
            String[] names = flat.split(":");

            for (String name : names) {
                ComponentName componentName = ComponentName.unflattenFromString(name);
                booleanEnabled = (componentName != null) && TextUtils.equals(pckName, componentName.getPackageName());

                if (booleanEnabled) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return booleanEnabled;
    }

    public final static boolean hasUsageStatsPermission(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;

            // MODE_DEFAULT leaves the decision to the PACKAGE_USAGE_STATS permission check.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                granted = context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
            }

            return granted;
        } catch (Throwable throwable) {
        }

        return false;
    }
}
