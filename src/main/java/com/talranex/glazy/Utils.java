package com.talranex.glazy;

import android.content.Context;

public class Utils {
    /** Density-independent pixels to pixels of this screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
