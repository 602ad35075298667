/*
 * Turns a byte count into short, human-readable size text using Android's Formatter.
 */
package org.lordatro.cleanexpert.util;

import android.content.Context;
import android.text.format.Formatter;

public class CleanUtil {
    public static String formatShortFileSize(Context context, long size) {
        return Formatter.formatShortFileSize(context, size);
    }
}
