package com.zennolin.cleaner.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.zennolin.cleaner.utils.Toolbox;

import java.util.Locale;

/** RAM and storage figures of the device, and their text, for the older screens. */
public class Utility {

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }

    /** Free RAM in bytes. */
    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    /** Used RAM as text, such as "1.2 GB". */
    public static String getExactUsedRam(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return humanReadableByteCount(info.totalMem - info.availMem, true);
    }

    /** Used RAM in percent of all RAM. */
    public static int getRamPercent(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /** Shared storage in bytes: 1 = used, 2 = free, anything else = its size. */
    public static long getExternalDetails(int type) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = stat.getTotalBytes();
        long free = stat.getAvailableBytes();
        return type == 1 ? total - free : type == 2 ? free : total;
    }

    /** Used shared storage in percent of its size. */
    public static int getMemoryPerent() {
        long total = getExternalDetails(3);
        return total <= 0 ? 0 : (int) (getExternalDetails(1) * 100 / total);
    }

    /** Bytes as text in units of 1000 (si) or 1024, such as "3.5 GB" or "3.3 GiB". */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static int getStatusBarHeight(Context context) {
        return Toolbox.getStatusBarHeight(context);
    }
}
