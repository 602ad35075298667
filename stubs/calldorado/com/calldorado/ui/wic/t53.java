/*
 * Stand-in for the Calldorado SDK's WIC gesture listener t53 (not served): a fling on the WIC takes it down.
 */
package com.calldorado.ui.wic;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class t53 extends GestureDetector.SimpleOnGestureListener {
    private final WicLayoutBase$JnW callback;

    public t53(Context context, View view, WicLayoutBase$JnW callback) {
        this.callback = callback;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        callback.onDismiss();
        return true;
    }
}
