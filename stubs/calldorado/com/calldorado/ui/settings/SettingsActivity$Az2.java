/*
 * Stand-in for the Calldorado SDK settings screen's callback SettingsActivity$Az2 (not served):
 * the customization dialog was confirmed. The SDK's customization screen is not rebuilt.
 */
package com.calldorado.ui.settings;

import ads.OBX;

public class SettingsActivity$Az2 implements OBX {

    private final SettingsActivity activity;

    public SettingsActivity$Az2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void t53() {
        activity.a0();
    }
}
