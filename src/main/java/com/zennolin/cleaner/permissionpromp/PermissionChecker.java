package com.zennolin.cleaner.permissionpromp;

import android.content.Context;

import com.zennolin.cleaner.utils.SystemUtil;

/** The junk scan's gate: from Android 8 the cache sizes need usage access. */
public class PermissionChecker {

    public static boolean hasPermission(Context context) {
        return SystemUtil.hasUsageStatsPermission(context);
    }
}
