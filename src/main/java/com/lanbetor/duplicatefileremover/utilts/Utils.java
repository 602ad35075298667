package com.lanbetor.duplicatefileremover.utilts;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

/**
 * Helpers of the duplicate remover's screens.
 */
public class Utils {

    /**
     * Called before setContentView: the screens bring their own Toolbar as the action bar, so the
     * window gets no title bar of its own.
     */
    public static void initActivity(AppCompatActivity activity) {
        activity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A byte count as B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5 KB". */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
