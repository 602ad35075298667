/*
 * Stand-in for the Calldorado SDK settings screen's callback SettingsActivity$FZB (not served):
 * the third-party data clean-up ended.
 */
package com.calldorado.ui.settings;

import ads.OBX;

public class SettingsActivity$FZB implements OBX {

    private final SettingsActivity activity;

    public SettingsActivity$FZB(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void t53() {
        activity.l1 = true;
        activity.L();
    }
}
