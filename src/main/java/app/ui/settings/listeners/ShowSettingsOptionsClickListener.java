/*
 * Builds a U54 and stores it in field I, replacing any earlier one. It is given four values from
 * mgU.t53, two of them uppercased, the result of z().k() twice, and a SettingsActivity$XMu
 * callback.
 */
package app.ui.settings.listeners;

import android.view.View;

import ads.U54;
import ads.mgU;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.ui.settings.SettingsActivity$XMu;

import java.util.Objects;

public final class ShowSettingsOptionsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ShowSettingsOptionsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;

        String str = SettingsActivity.k;

        // Fails fast with NullPointerException on a null activity before any lookup.
        Objects.requireNonNull(settingsActivity);
        // k() is called once per argument, so each of the two slots gets whatever that call
        // returns.
        settingsActivity.I = new U54(settingsActivity, mgU.t53(settingsActivity).R_Z,
                mgU.t53(settingsActivity).v3X, mgU.t53(settingsActivity).qvD.toUpperCase(),
                mgU.t53(settingsActivity).Ut7.toUpperCase(),
                CalldoradoApplication.g(settingsActivity).z().k(),
                CalldoradoApplication.g(settingsActivity).z().k(), new SettingsActivity$XMu(settingsActivity));
    }
}
