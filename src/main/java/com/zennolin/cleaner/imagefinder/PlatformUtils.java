/*
 * Gives the current display width in pixels from the context's resources.
 */
package com.zennolin.cleaner.imagefinder;

import android.content.Context;

public class PlatformUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
