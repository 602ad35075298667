/*
 * Stand-in for the Calldorado SDK's WIC drag callback (not served): a fling takes the WIC down.
 */
package com.calldorado.ui.wic;

public class WicLayoutBase$JnW {
    private final WicLayoutBase layout;

    public WicLayoutBase$JnW(WicLayoutBase layout) {
        this.layout = layout;
    }

    public void onDismiss() {
        layout.b.b();
    }
}
