/*
 * Stand-in for the Calldorado SDK's WIC window (not served): the container (c_3) put on the window
 * manager with the WIC view of d.
 */
package com.calldorado.ui.wic;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WicLayoutBase {
    public final Context a;
    public final WICController b;
    public final ViewGroup c_3;
    public final s4K d;
    public final WindowManager e;
    public final WindowManager.LayoutParams f_3;
    public boolean g;

    public WicLayoutBase(Context context, WICController controller, boolean overlay) {
        this.a = context;
        this.b = controller;
        this.c_3 = new ConstraintLayout(context);
        this.d = new s4K(context, controller);
        this.e = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.f_3 = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    public View a() {
        return c_3;
    }

    void remove() {
        if (c_3.getParent() != null || c_3.isAttachedToWindow()) {
            try {
                e.removeView(c_3);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
