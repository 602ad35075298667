/*
 * Stand-in for the Calldorado SDK settings screen's callback SettingsActivity$XMu (not served):
 * the settings options dialog was confirmed.
 */
package com.calldorado.ui.settings;

import ads.OBX;

public class SettingsActivity$XMu implements OBX {

    private final SettingsActivity activity;

    public SettingsActivity$XMu(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void t53() {
        activity.I = null;
        activity.Z();
    }
}
