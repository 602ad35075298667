/*
 * Stand-in for the Calldorado SDK's in-call window (WIC) controller (not served): whether the WIC is
 * shown, its layout, and b() that takes it down.
 */
package com.calldorado.ui.wic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WICController {
    public final Handler a = new Handler(Looper.getMainLooper());
    public Context b;
    public boolean c_3;
    public boolean d;
    public WicLayoutBase e;
    public boolean f_3;

    /** Takes the WIC down. */
    public void b() {
        if (e != null) {
            e.remove();
        }
        d = false;
    }
}
