/*
 * Stand-in for the Calldorado SDK's delayed start of the activity WIC (not served). The SDK's WIC
 * activity is not rebuilt: the timer only marks the WIC as shown.
 */
package com.calldorado.ui.wic;

import java.util.TimerTask;

public class WICController$JnW extends TimerTask {
    private final WICController controller;
    private final boolean secondWic;

    public WICController$JnW(WICController controller, boolean secondWic) {
        this.controller = controller;
        this.secondWic = secondWic;
    }

    @Override
    public void run() {
        controller.d = true;
    }
}
