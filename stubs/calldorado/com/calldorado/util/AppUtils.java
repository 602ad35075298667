/*
 * Stand-in for the Calldorado SDK's app helper (not served): the icon-loaded callback type.
 */
package com.calldorado.util;

import android.graphics.Bitmap;

public class AppUtils {
    public interface IconLoadedAsyncCallback {
        void a(Bitmap bitmap);
    }
}
