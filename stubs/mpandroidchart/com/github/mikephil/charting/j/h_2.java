/*
 * Stand-in for MPAndroidChart's utility class under the decompiler's name h_2 (the library is not
 * served by Maven Central): b converts density-independent pixels to pixels of this screen.
 */
package com.github.mikephil.charting.j;

import android.content.res.Resources;

public final class h_2 {

    public static float b(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
