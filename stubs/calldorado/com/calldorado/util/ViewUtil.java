/*
 * Stand-in for the Calldorado SDK's view helper (not served): tints an icon.
 */
package com.calldorado.util;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ViewUtil {
    public static int a = 0;

    public static void setColorFilter(ImageView view, int color) {
        if (view != null) {
            view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
