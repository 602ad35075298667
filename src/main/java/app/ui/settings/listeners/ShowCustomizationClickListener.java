/*
 * Calls CustomizationUtil.g with the activity, four values from mgU.t53, and a
 * SettingsActivity$Az2 callback. Two of the values are looked up with y and two with the
 * application context. mgU.t53 is called again for each value.
 */
package app.ui.settings.listeners;

import android.view.View;

import ads.mgU;

import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.ui.settings.SettingsActivity$Az2;
import com.calldorado.util.CustomizationUtil;

public final class ShowCustomizationClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ShowCustomizationClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;

        // toUpperCase without an argument uses the device's default locale, so the uppercased text
        // can differ between locales.
        CustomizationUtil.g(settingsActivity, mgU.t53(settingsActivity2.y)._Y1,
                mgU.t53(settingsActivity2.y).SM3,
                mgU.t53(settingsActivity2.getApplicationContext()).pD8,
                mgU.t53(settingsActivity2.getApplicationContext()).OLE.toUpperCase(),
                new SettingsActivity$Az2(settingsActivity2));
    }
}
