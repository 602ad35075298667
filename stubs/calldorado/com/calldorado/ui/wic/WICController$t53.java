/*
 * Stand-in for the Calldorado SDK's WIC start step (not served): marks the controller as starting.
 */
package com.calldorado.ui.wic;

public class WICController$t53 implements Runnable {
    private final WICController controller;

    public WICController$t53(WICController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.c_3 = true;
    }
}
