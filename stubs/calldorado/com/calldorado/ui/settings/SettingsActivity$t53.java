/*
 * Stand-in for the Calldorado SDK settings screen's callback SettingsActivity$t53 (not served):
 * the share dialog was confirmed, so the share sheet opens.
 */
package com.calldorado.ui.settings;

import android.content.Intent;

import ads.OBX;
import ads.UiStrings;

public class SettingsActivity$t53 implements OBX {

    private final SettingsActivity activity;

    public SettingsActivity$t53(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void t53() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, UiStrings.getInstance(activity).dialogMessageFirst
                        + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, UiStrings.getInstance(activity).dialogTitle));
    }
}
