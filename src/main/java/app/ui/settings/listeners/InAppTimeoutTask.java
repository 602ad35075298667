/*
 * Timeout handler run on the UI thread. It logs the timeout and sets k1. When l1 is true it calls
 * L, at most once, guarded by j1; otherwise it sets j1 and starts CalldoradoThirdPartyAsync with a
 * SettingsActivity$FZB callback.
 */
package app.ui.settings.listeners;

import ads.kd3;

import app.text.TextBuilders;

import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.ui.settings.SettingsActivity$FZB;
import com.calldorado.util.third_party.CalldoradoThirdPartyAsync;

import java.util.Objects;

public final class InAppTimeoutTask implements Runnable {

    public final SettingsActivity activity;

    public InAppTimeoutTask(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void run() {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;
        String str = SettingsActivity.k;

        Objects.requireNonNull(settingsActivity);
        kd3.t53(SettingsActivity.k, "Inapp timeout! Moving on.");
        settingsActivity2 = this.activity;
        // k1 is set before either branch, whichever one follows.
        settingsActivity2.k1 = true;

        settingsActivity2 = this.activity;

        if (settingsActivity2.l1) {
            settingsActivity2 = this.activity;
            TextBuilders.appendBooleanAndLog(TextBuilders.newBuilderWith("setTimeOutTask inApp3rdPartyDataCleared = "),
                    settingsActivity2.j1, SettingsActivity.k);
            settingsActivity2 = this.activity;

            // Setting j1 before L makes a later run of this task, or of InAppTimeoutScheduler,
            // find it true and skip L.
            if (!settingsActivity2.j1) {
                settingsActivity2 = this.activity;
                settingsActivity2.j1 = true;
                settingsActivity2.L();
            }
        }
        else {
            settingsActivity2 = this.activity;
            kd3.t53(SettingsActivity.k, "cdo3rdPartyDataCleared not cleared..clearing them now");
            // j1 is set before the async job starts, so InAppTimeoutScheduler posts no further
            // task while the job runs.
            settingsActivity2.j1 = true;
            new CalldoradoThirdPartyAsync(settingsActivity2, false, new SettingsActivity$FZB(settingsActivity2))
                    .execute();
        }
    }
}
